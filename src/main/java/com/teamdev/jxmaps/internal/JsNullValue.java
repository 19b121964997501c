/*
 * JavaScript null value that only overrides isNull to return true.
 */
package com.teamdev.jxmaps.internal;

final class JsNullValue extends JSValue {

    @Override
    public final boolean isNull() {
        return true;
    }
}
