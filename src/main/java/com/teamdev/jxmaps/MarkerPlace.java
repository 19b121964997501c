/*
 * Identifies a place for a marker by location, place ID or query text, each a property exchanged
 * under its key. Marker.getPlace and setPlace convert it to and from the page, and MarkerOptions
 * stores one under "place".
 */
package com.teamdev.jxmaps;

public class MarkerPlace extends MapObject {
    @JxMapsProperty
    private LatLng.Property locationProperty = new LatLng.Property("location");
    @JxMapsProperty
    private StringProperty placeIdProperty = new StringProperty("placeId");
    @JxMapsProperty
    private StringProperty queryProperty = new StringProperty("query");

    public MarkerPlace() {
        // Don't need to attach to map by this constructor.
    }

    @Deprecated
    public MarkerPlace(Map map){
        this();
        // Don't need to attach to map by this constructor.
    }

    public LatLng getLocation() {
        return locationProperty.get();
    }

    public void setLocation(LatLng location) {
        locationProperty.set(location);
    }

    public String getPlaceId() {
        return placeIdProperty.getValue();
    }

    public void setPlaceId(String placeId) {
        placeIdProperty.setValue(placeId);
    }

    public String getQuery() {
        return queryProperty.getValue();
    }

    public void setQuery(String query) {
        queryProperty.setValue(query);
    }

    public static class Property extends MapObjectProperty<MarkerPlace> {
        protected Property(String name) {
            super(name, new MarkerPlace());
        }
    }
}
