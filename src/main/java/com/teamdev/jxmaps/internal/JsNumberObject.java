/*
 * Unwraps a JavaScript Number object by calling its own valueOf function through JsFunction.call,
 * so each read is a separate request over the channel.
 */
package com.teamdev.jxmaps.internal;

/**
 * This class represents a JavaScript Number object.
 */
public final class JsNumberObject extends JSObject {

    JsNumberObject(long ptr, JsContext context) {
        super(ptr, context);
    }

    /**
     * Returns 0 when valueOf is missing or yields a non-number, so a result of 0 does not by
     * itself show that the read worked.
     */
    public final double numberValue() {
        double ret = 0D;
        JSValue prop = getProperty("valueOf");
        if (prop.isFunction()) {
            JSValue value = prop.toJSFunction().call(this);
            if (value.isNumber()) {
                ret = value.asNumber();
            }
        }
        return ret;
    }

    @Override
    public final double asNumber() {
        return numberValue();
    }

    @Override
    public final boolean isNumberObject() {
        return true;
    }

    @Override
    public final JsNumberObject toNumberObject() {
        return this;
    }
}
