/*
 * Proxy for a JavaScript String wrapper object whose text is fetched on demand: asString delegates
 * to getPrimitiveValue, which calls the object's valueOf over the context connection.
 */
package com.teamdev.jxmaps.internal;

public final class JSStringObject extends JSObject {

    JSStringObject(long objectId, JsContext context) {
        super(objectId, context);
    }

    /**
     * Returns primitive value of <b>String</b> object.
     *
     * @return primitive value
     */
    public final String getPrimitiveValue() {
        // Each call costs a property lookup and a function call. If valueOf is not a function or
        // returns a non-string, the result is an empty string.
        JSValue prop = getProperty("valueOf");
        if (prop.isFunction()) {
            JsFunction function = prop.toJSFunction();
            JSValue jsValue = function.call(this);
            if (jsValue.isString()) {
                return jsValue.asString();
            }
        }
        return "";
    }

    @Override
    public final String asString() {
        return getPrimitiveValue();
    }

    @Override
    public final boolean isStringObject() {
        return true;
    }

    @Override
    public final JSStringObject toStringObject() {
        return this;
    }

}
