package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;

/**
 * Named property attached to a MapObject owner. Subclasses hold the value and move it to and from
 * a JavaScript object.
 */
abstract class MapProperty implements Cloneable
{
    private final String name;
    /**
     * Null until setOwner is called. The instanceof checks then make update and change
     * notification do nothing.
     */
    private Object owner;

    protected MapProperty(String name)
    {
        this.name = name;
    }

    /**
     * Returns the name of the property.
     *
     * @return the name of the property.
     */
    protected String getName()
    {
        return name;
    }

    /**
     * Sets property owner.
     *
     * @param propertyOwner an owner of the property.
     */
    protected void setOwner(MapObject propertyOwner)
    {
        this.owner = propertyOwner;
    }

    /**
     * Updates value of this Property with actual value from the map.
     */
    protected void updateAttachedValue()
    {
        // Lets the owner refresh this property from the map before its value is read.
        if(owner instanceof MapObject)
        {
            ((MapObject)owner).updateProperty(this);
        }
    }

    /**
     * Notifies map that property was changed.
     */
    protected void notifyChanged(){
        // Called after every local change so the owner can push it to the map.
        if(owner instanceof MapObject)
        {
            ((MapObject)owner).propertyChanged(this);
        }
    }

    /**
     * Writes the value of this MapProperty into a JSObject
     *
     * @param jsObject - JavaScript object
     */
    protected abstract void setJSObject(Map map, JSObject jsObject);

    /**
     * Reads the value of this MapProperty from a JSObject
     *
     * @param jsObject - JavaScript object
     */
    protected abstract void getJSObject(Map map, JSObject jsObject);

    /**
     * Returns a shallow copy, for MapObject.clone to fill with assignFrom.
     */
    @Override
    protected MapProperty clone()
    {
        try
        {
            return (MapProperty) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Assign value from other property
     *
     * @param other - assign value from other property
     */
    protected abstract void assignFrom(MapProperty other);

}
