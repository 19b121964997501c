/*
 * A transit stop as a map object holding a name string and a LatLng location in annotated
 * properties; the accessors read and write those properties directly.
 */
package com.teamdev.jxmaps;

/**
 * A transit stop.
 */
public class TransitStop extends MapObject {

    @JxMapsProperty
    private final StringProperty nameProperty = new StringProperty("name");

    @JxMapsProperty
    private final LatLng.Property locationProperty = new LatLng.Property("location");

    public TransitStop() {
    }

    /**
     * The map argument is ignored; this behaves like the no-argument constructor.
     */
    @Deprecated
    public TransitStop(Map map) {
        this();
    }

    @Override
    public String getName() {
        return nameProperty.getValue();
    }

    public void setName(String value) {
        nameProperty.setValue(value);
    }

    public LatLng getLocation() {
        return locationProperty.get();
    }

    public void setLocation(LatLng value) {
        locationProperty.set(value);
    }

    /**
     * A property for keeping a transit stop.
     */
    public static class Property extends MapObjectProperty<TransitStop> {
        /**
         * Each Property is given its own new TransitStop along with the property name.
         */
        protected Property(String name) {
            super(name, new TransitStop());
        }
    }
}
