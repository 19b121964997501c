/*
 * Describes a transit line as a map object whose values live in the annotated property objects,
 * each under a string key such as "short_name" or "text_color". Every getter and setter just reads
 * or writes its matching property. The vehicle and the agency list are nested map-object
 * properties rather than strings. The nested Property class lets another map object hold a
 * TransitLine under a given name.
 */
package com.teamdev.jxmaps;

/**
 * A transit line.
 */
public class TransitLine extends MapObject {

    @JxMapsProperty
    private final StringProperty colorProperty = new StringProperty("color");

    @JxMapsProperty
    private final StringProperty iconProperty = new StringProperty("icon");

    @JxMapsProperty
    private final StringProperty nameProperty = new StringProperty("name");

    @JxMapsProperty
    private final StringProperty shortNameProperty = new StringProperty("short_name");

    @JxMapsProperty
    private final StringProperty textColorProperty = new StringProperty("text_color");

    @JxMapsProperty
    private final StringProperty urlProperty = new StringProperty("url");

    /**
     * Holds a nested TransitVehicle, so getVehicle returns the object this property keeps rather
     * than a string.
     */
    @JxMapsProperty
    private final TransitVehicle.Property vehicleProperty = new TransitVehicle.Property("vehicle");

    /**
     * Holds an array of TransitAgency objects under the "agencies" key.
     */
    @JxMapsProperty
    private final TransitAgency.ArrayProperty agenciesProperty = new TransitAgency.ArrayProperty("agencies");

    public TransitLine() {
    }

    /**
     * The map argument is ignored; this behaves exactly like the no-argument constructor.
     */
    @Deprecated
    public TransitLine(Map map) {
        this();
    }

    public TransitAgency[] getAgencies() {
        return agenciesProperty.get();
    }

    public void setAgencies(TransitAgency[] value) {
        agenciesProperty.set(value);
    }

    public String getColor() {
        return colorProperty.getValue();
    }

    public void setColor(String value) {
        colorProperty.setValue(value);
    }

    public String getIcon() {
        return iconProperty.getValue();
    }

    public void setIcon(String value) {
        iconProperty.setValue(value);
    }

    /**
     * Overrides MapObject's getName to return the "name" property of the line.
     */
    @Override
    public String getName() {
        return nameProperty.getValue();
    }

    public void setName(String value) {
        nameProperty.setValue(value);
    }

    public String getShortName() {
        return shortNameProperty.getValue();
    }

    public void setShortName(String value) {
        shortNameProperty.setValue(value);
    }

    public String getTextColor() {
        return textColorProperty.getValue();
    }

    public void setTextColor(String value) {
        textColorProperty.setValue(value);
    }

    public String getUrl() {
        return urlProperty.getValue();
    }

    public void setUrl(String value) {
        urlProperty.setValue(value);
    }

    public TransitVehicle getVehicle() {
        return vehicleProperty.get();
    }

    public void setVehicle(TransitVehicle value) {
        vehicleProperty.set(value);
    }

    /**
     * A property for keeping a transit line.
     */
    public static class Property extends MapObjectProperty<TransitLine> {
        protected Property(String name) {
            // Each Property is given its own new TransitLine along with the property name.
            super(name, new TransitLine());
        }
    }
}
