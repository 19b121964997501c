/*
 * Stateless JSValue whose only override reports it as undefined.
 */
package com.teamdev.jxmaps.internal;

public final class JSUndefined extends JSValue {

    @Override
    public final boolean isUndefined() {
        return true;
    }
}
