/*
 * Keeps one whole-number property in step with a JavaScript object: setJSObject writes the stored
 * value, getJSObject reads a number back, and get refreshes through updateAttachedValue before
 * returning that value, or 0 if none is stored.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

public class IntegerProperty extends MapProperty {
    protected final static int DEFAULT_VALUE = 0;

    /**
     * Null means unset, so nothing is written to the JavaScript object and get returns
     * DEFAULT_VALUE.
     */
    private Long value = null;

    protected IntegerProperty(String name) {
        super(name);
    }

    @Override
    protected void setJSObject(Map map, JSObject jsObject) {
        if (value != null) {
            jsObject.setProperty(getName(), value);
        }
    }

    @Override
    protected void getJSObject(Map map, JSObject jsObject) {
        JSValue jsValue = jsObject.getProperty(getName());
        // Non-numbers keep the current value; numbers are truncated by the int cast, so 3.9
        // becomes 3.
        if (!jsValue.isNumber()) {
            return;
        }

        set((int) jsValue.toNumber().asNumber());
    }

    @Override
    protected void assignFrom(MapProperty other) {
        if (!(other instanceof IntegerProperty)) {
            return;
        }

        IntegerProperty otherProperty = (IntegerProperty) other;
        // Unlike set, copying does not call notifyChanged.
        value = otherProperty.value;
    }

    protected long get() {
        updateAttachedValue();

        if (value != null) {
            return value;
        }

        return DEFAULT_VALUE;
    }

    protected void set(long value) {
        this.value = value;
        notifyChanged();
    }
}
