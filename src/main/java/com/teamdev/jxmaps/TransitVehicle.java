/*
 * A transit vehicle as a map object whose name, icon, local icon and type are string properties
 * under their own keys; every getter and setter reads or writes just its own property.
 */
package com.teamdev.jxmaps;

/**
 * A transit vehicle.
 */
public class TransitVehicle extends MapObject {

    @JxMapsProperty
    private final StringProperty nameProperty = new StringProperty("name");

    @JxMapsProperty
    private final StringProperty iconProperty = new StringProperty("icon");

    /**
     * Kept apart from the icon property under the "local_icon" key, so setting one never changes
     * the other.
     */
    @JxMapsProperty
    private final StringProperty localIconProperty = new StringProperty("local_icon");

    @JxMapsProperty
    private final StringProperty typeProperty = new StringProperty("type");

    public TransitVehicle() {
    }

    /**
     * The map argument is ignored; this behaves like the no-argument constructor.
     */
    @Deprecated
    public TransitVehicle(Map map) {
        this();
    }

    /**
     * Overrides MapObject's getName to return the "name" property of the vehicle.
     */
    @Override
    public String getName() {
        return nameProperty.getValue();
    }

    public void setName(String value) {
        nameProperty.setValue(value);
    }

    public String getIcon() {
        return iconProperty.getValue();
    }

    public void setIcon(String value) {
        iconProperty.setValue(value);
    }

    public String getType() {
        return typeProperty.getValue();
    }

    public void setType(String value) {
        typeProperty.setValue(value);
    }

    public String getLocalIcon() {
        return localIconProperty.getValue();
    }

    public void setLocalIcon(String value) {
        localIconProperty.setValue(value);
    }

    /**
     * A property for keeping a transit vehicle.
     */
    public static class Property extends MapObjectProperty<TransitVehicle> {
        /**
         * Each Property is given its own new TransitVehicle along with the property name.
         */
        protected Property(String name) {
            super(name, new TransitVehicle());
        }
    }


}
