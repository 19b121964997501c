/*
 * Keeps a nullable boolean for one named map property and copies it to or from a JavaScript object
 * under that name, reading as false while unset.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

/**
 * Represents a boolean property of a map object.
 */
public class BooleanProperty extends MapProperty {

    protected static final boolean DEFAULT_VALUE = false;

    /**
     * Null means never set, so setJSObject writes nothing and get returns DEFAULT_VALUE.
     */
    private Boolean value = null;

    protected BooleanProperty(String name) {
        super(name);
    }

    @Override
    protected void setJSObject(Map map, JSObject owner) {
        if (value != null) {
            owner.setProperty(getName(), value);
        }
    }

    @Override
    protected void getJSObject(Map map, JSObject owner) {
        JSValue property = owner.getProperty(getName());
        // Any non-boolean JavaScript value leaves the stored value unchanged.
        if (property.isBoolean()) {
            set(property.toBoolean().getValue());
        }
    }

    @Override
    protected void assignFrom(MapProperty other) {
        if (other instanceof BooleanProperty) {
            // An unset source copies null; any other property type is ignored.
            value = ((BooleanProperty)other).value;
        }
    }

    protected boolean get() {
        updateAttachedValue();
        if (value == null) {
            return DEFAULT_VALUE;
        }
        return value;
    }

    protected void set(boolean value) {
        this.value = value;
        notifyChanged();
    }
}
