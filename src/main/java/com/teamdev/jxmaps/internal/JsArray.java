/*
 * Wraps a JavaScript array, reading its length and its elements as ordinary properties of the
 * underlying object.
 */
package com.teamdev.jxmaps.internal;

/**
 * This class provides access to a JavaScript Array {@link JSObject}.
 */
public final class JsArray extends JSObject {

    JsArray(long ptr, JsContext context) {
        super(ptr, context);
    }

    /**
     * Reads the length property; a non-number gives 0, and the double is truncated by intValue.
     */
    public final int size() {
        final JSValue prop = getProperty("length");
        if (prop.isNumber()) {
            return prop.toNumber().intValue();
        }
        return 0;
    }

    /**
     * The index becomes a property name, e.g. 2 reads "2"; only negatives are rejected, and
     * indices past size are not checked here.
     */
    public final JSValue get(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("The index parameter cannot be negative.");
        }
        return getProperty(String.valueOf(index));
    }

    @Override
    public final boolean isArray() {
        return true;
    }

    @Override
    public final JsArray toJSArray() {
        return this;
    }
}
