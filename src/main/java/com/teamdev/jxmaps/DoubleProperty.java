/*
 * Holds one optional double under a property name, writes it to a JS object only once a value
 * exists, and reads it back only when the JS value is a number.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

public class DoubleProperty extends MapProperty {

    protected final static double DEFAULT_VALUE = 0.0;

    /**
     * Null means unset; get then returns DEFAULT_VALUE, so an unset value and 0.0 look the same to
     * callers.
     */
    private Double value = null;

    protected DoubleProperty(String name) {
        super(name);
    }

    @Override
    protected void setJSObject(Map map, JSObject jsObject) {
        if (null != value) {
            jsObject.setProperty(getName(), value);
        }
    }

    @Override
    protected void getJSObject(Map map, JSObject jsObject) {
        JSValue jsValue = jsObject.getProperty(getName());
        // Going through set also fires notifyChanged, and a non-numeric JS value leaves the
        // current value unchanged.
        if (jsValue.isNumber()) {
            set(jsValue.toNumber().getValue());
        }
    }

    protected double get() {
        updateAttachedValue();
        if (null != value) {
            return value;
        }
        return DEFAULT_VALUE;
    }

    protected void set(double value) {
        this.value = value;
        notifyChanged();
    }

    @Override
    protected void assignFrom(MapProperty prop) {
        if (prop instanceof DoubleProperty) {
            // Unlike set, this copy does not call notifyChanged.
            this.value = ((DoubleProperty) prop).value;
        }
    }
}
