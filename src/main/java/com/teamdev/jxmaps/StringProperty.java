/*
 * A MapProperty holding a nullable string, exchanged with a JavaScript object under its property
 * name. setJSObject writes it only when it is set, and getJSObject reads it only when the JS value
 * is a string. setValue notifies the owner.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

final class StringProperty extends MapProperty
{
    
    private String value = null;

    public StringProperty(String name)
    {
        super(name);
    }

    /** {@inheritDoc} */
    @Override
    protected final void setJSObject(Map map, JSObject jsObject)
    {
        if(value != null)
        {
            jsObject.setProperty(getName(), value);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected final void getJSObject(Map map, JSObject jsObject)
    {
        JSValue jsValue = jsObject.getProperty(getName());
        if(jsValue.isString())
        {
            setValue(jsValue.toJSString().getValue());
        }
    }

    /**
     * @return value that stored in object.
     */
    protected final String getValue()
    {
        // The value is first refreshed from the owner, then an unset value is returned as an empty
        // string.
        updateAttachedValue();
        if (value == null)
        {
            return "";// default value for String
        }
        return value;
    }

    /**
     * Sets value of the property.
     *
     * @param newValue a value to set for this property.
     */
    protected final void setValue(String newValue)
    {
        this.value = newValue;
        notifyChanged();
    }

    /** {@inheritDoc} */
    @Override
    protected final void assignFrom(MapProperty property)
    {
        if(property instanceof StringProperty)
        {
            // The field is copied directly, so no change notification is sent; other property
            // types are ignored.
            value = ((StringProperty)property).value;
        }
    }
    
}
