/*
 * Immutable JavaScript boolean primitive; asBoolean and getValue return the same stored value,
 * getValue boxed.
 */
package com.teamdev.jxmaps.internal;

public final class JsBoolean extends TypedJSValue<Boolean> {
    private final boolean value;

    JsBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean isBoolean() {
        return true;
    }

    @Override
    public final boolean asBoolean() {
        return value;
    }

    @Override
    public final JsBoolean toBoolean() {
        return this;
    }

    public final Boolean getValue() {
        return value;
    }
}
