/*
 * Unwraps a JavaScript Boolean object by calling its own valueOf function through JsFunction.call,
 * so each read of the value is a separate request over the context's channel.
 */
package com.teamdev.jxmaps.internal;

/**
 * This class provides access to the JavaScript Boolean object.
 */
public final class JsBooleanObject extends JSObject {

    JsBooleanObject(long ptr, JsContext context) {
        super(ptr, context);
    }

    /**
     * Falls back to false when valueOf is not a function or returns something other than a
     * boolean.
     */
    public final boolean booleanValue() {
        boolean ret = false;
        JSValue prop = getProperty("valueOf");
        if (prop.isFunction()) {
            JSValue value = prop.toJSFunction().call(this);
            if (value.isBoolean()) {
                ret = value.asBoolean();
            }
        }
        return ret;
    }

    @Override
    public final boolean asBoolean() {
        return booleanValue();
    }

    @Override
    public final boolean isBooleanObject() {
        return true;
    }

    @Override
    public final JsBooleanObject toBooleanObject() {
        return this;
    }
}
