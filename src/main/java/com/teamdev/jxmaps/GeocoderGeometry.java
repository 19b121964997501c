/*
 * Holds the geometry part of a geocoding result: point location, location type, bounds and
 * viewport, each a property keyed by its JavaScript field name. The location type is kept as a
 * string and converted through GeocoderLocationType only in its getter and setter.
 */
package com.teamdev.jxmaps;

public class GeocoderGeometry extends MapObject {

    /**
     * Kept as a raw string, so a value the enum does not list is still stored.
     */
    @JxMapsProperty
    private final StringProperty locationType = new StringProperty("location_type");

    @JxMapsProperty
    private final LatLng.Property location = new LatLng.Property("location");

    @JxMapsProperty
    private final LatLngBounds.Property bounds = new LatLngBounds.Property("bounds");

    @JxMapsProperty
    private final LatLngBounds.Property viewport = new LatLngBounds.Property("viewport");

    public GeocoderGeometry() {
        super();
    }

    /**
     * Constructs GeocoderGeometry.
     * @param map the map to which this object related.
     * @deprecated Maps Object does not need cache map
     */
    @Deprecated
    public GeocoderGeometry(Map map) {
    }

    public LatLngBounds getBounds() {
        return bounds.get();
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds.set(bounds);
    }

    public LatLngBounds getViewport() {
        return viewport.get();
    }

    public void setViewport(LatLngBounds viewport) {
        this.viewport.set(viewport);
    }

    public LatLng getLocation() {
        return location.get();
    }

    public void setLocation(LatLng location) {
        this.location.set(location);
    }

    public GeocoderLocationType getLocationType() {
        // For example, "ROOFTOP" gives ROOFTOP, while an unlisted or missing string makes
        // fromString return null.
        return GeocoderLocationType.fromString(locationType.getValue());
    }

    public void setLocationType(GeocoderLocationType locationType) {
        // Stores the enum's string value; a null argument throws NullPointerException.
        this.locationType.setValue(locationType.getValue());
    }

    public static class Property extends MapObjectProperty<GeocoderGeometry> {

        protected Property(String name) {
            // Each Property starts from its own new GeocoderGeometry instance.
            super(name, new GeocoderGeometry());
        }

    }
}
