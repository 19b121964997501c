/*
 * Holds a primitive JavaScript string fixed at construction; asString and getValue both return
 * that stored value without any IPC call.
 */
package com.teamdev.jxmaps.internal;

public final class JSString extends TypedJSValue<String> {

    private final String value;

    JSString(String value) {
        this.value = value;
    }

    @Override
    public final String asString() {
        return this.value;
    }

    @Override
    public final boolean isString() {
        return true;
    }

    @Override
    public final JSString toJSString() {
        return this;
    }

    public final String getValue() {
        return value;
    }
}
