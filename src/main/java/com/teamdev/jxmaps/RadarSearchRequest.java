package com.teamdev.jxmaps;

/**
 * Search parameters for making a radar search request, which provide the
 * boundary in which to conduct the search as well as any optional search parameters.
 */
public class RadarSearchRequest extends MapObject {

    /**
     * This "name" property backs the overridden getName(), so any MapObject code that reads
     * getName() sees the search term instead.
     */
    @JxMapsProperty private final StringProperty nameProperty = new StringProperty("name");
    @JxMapsProperty private final StringProperty keywordProperty = new StringProperty("keyword");
    @JxMapsProperty private final StringArrayProperty typesProperty = new StringArrayProperty("types");
    /**
     * Radius is in meters and is used together with the location.
     */
    @JxMapsProperty private final DoubleProperty radiusProperty = new DoubleProperty("radius");
    @JxMapsProperty private final LatLng.Property locationProperty = new LatLng.Property("location");
    /**
     * Bounds is an alternative to location plus radius for limiting the search area.
     */
    @JxMapsProperty private final LatLngBounds.Property boundsProperty = new LatLngBounds.Property("bounds");

    /** Constructs an object with default property values. */
    public RadarSearchRequest() {
        // Nothing to do.
    }

    /**
     * The map argument is ignored; this is the same as the no-argument constructor.
     */
    @Deprecated
    public RadarSearchRequest(@SuppressWarnings("UnusedParameters") Map map) {
        this();
    }

    /** Returns the geographic area within which to search. */
    public LatLngBounds getBounds() {
        return boundsProperty.get();
    }

    /** Sets the geographic area within which to search. */
    public void setBounds(LatLngBounds value) {
        boundsProperty.set(value);
    }

    /** Returns the location around which to search. */
    public LatLng getLocation() {
        return locationProperty.get();
    }

    /** Sets the location around which to search. */
    public void setLocation(LatLng value) {
        locationProperty.set(value);
    }

    /**
     * Returns the types of places to include in this search request.
     */
    public String[] getTypes() {
        return typesProperty.get();
    }

    /**
     * Sets the types of places to include in this search request.
     */
    public void setTypes(String[] value) {
        typesProperty.set(value);
    }

    /** Returns the distance in meters within which to search. */
    public double getRadius() {
        return radiusProperty.get();
    }

    /** Sets the distance in meters within which to search. */
    public void setRadius(double value) {
        radiusProperty.set(value);
    }

    /**
     * Returns the term with which to match against the content of potential results.
     */
    public String getKeyword() {
        return keywordProperty.getValue();
    }

    /**
     * Sets the term with which to match against the content of potential results.
     */
    public void setKeyword(String value) {
        keywordProperty.setValue(value);
    }

    /**
     * Returns the term with which to match against the name property of potential results.
     */
    @Override
    public String getName() {
        // Returns the name search term rather than a MapObject name. A non-empty value changes how
        // MapObject code that reads getName() behaves.
        return nameProperty.getValue();
    }

    /**
     * Sets the term with which to match against the name property of potential results.
     */
    public void setName(String value) {
        nameProperty.setValue(value);
    }

}
