package com.teamdev.jxmaps;

/**
 * Represents a text search request.
 */
public class TextSearchRequest extends MapObject {

    /**
     * The query is required for a text search, but nothing here enforces that it is set.
     */
    @JxMapsProperty
    private final StringProperty query = new StringProperty("query");

    /**
     * This is the deprecated list form of type. Both are separate keys, so setting one does not
     * change the other.
     */
    @JxMapsProperty
    private final StringArrayProperty types = new StringArrayProperty("types");

    @JxMapsProperty
    private final StringProperty type = new StringProperty("type");

    @JxMapsProperty
    private final DoubleProperty radius = new DoubleProperty("radius");

    @JxMapsProperty
    private final LatLng.Property location = new LatLng.Property("location");

    @JxMapsProperty
    private final LatLngBounds.Property bounds = new LatLngBounds.Property("bounds");

    @Deprecated
    public TextSearchRequest(Map map) {
        // The map argument is ignored; the result is the same as the no-arg constructor.
        this();
    }

    public TextSearchRequest() {}

    /**
     * Bounds within which to search
     *
     * @return bounds within which to search
     */
    public LatLngBounds getBounds() {
        return bounds.get();
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds.set(bounds);
    }

    /**
     * Location within which to search
     *
     * @return location within which to search
     */
    public LatLng getLocation() {
        return location.get();
    }

    public void setLocation(LatLng location) {
        this.location.set(location);
    }

    /**
     * A restriction of search to a single type of place
     *
     * @return type of place
     */
    public String getType() {
        return type.getValue();
    }

    public void setType(String type) {
        this.type.setValue(type);
    }

    /**
     * The radius within which to search in meters.
     *
     * @return radius
     */
    public double getRadius() {
        return radius.get();
    }

    public void setRadius(double radius) {
        this.radius.set(radius);
    }

    /**
     * The text string on which to search. Required
     *
     * @return text string on which to search
     */
    public String getQuery() {
        return query.getValue();
    }

    public void setQuery(String query) {
        this.query.setValue(query);
    }

    /**
     * An array of types which will be used for searching.
     *
     * @return an array of types which will be used for searching
     * @deprecated Instead use the singular type field
     */
    @Deprecated
    public String[] getTypes() {
        // This returns a copy, or an empty array when types was never set.
        return types.get();
    }

    /**
     * An array of types which will be used for searching.
     *
     * @param types an array of types which will be used for searching
     * @deprecated Instead use the singular type field
     */
    @Deprecated
    public void setTypes(String[] types) {
        // This stores a copy of the array. A null argument throws NullPointerException.
        this.types.set(types);
    }

}
