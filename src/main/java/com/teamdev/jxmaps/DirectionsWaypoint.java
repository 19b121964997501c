package com.teamdev.jxmaps;

/**
 * An intermediate stop of a {@link DirectionsRequest}: its location, as a LatLng or as a string,
 * and whether it is a stop of its own.
 */
public class DirectionsWaypoint extends MapObject {

    /**
     * location and locationString share the JS key "location"; set only one of them.
     */
    @JxMapsProperty
    private final LatLng.Property location = new LatLng.Property("location");
    @JxMapsProperty
    private final StringProperty locationString = new StringProperty("location");
    @JxMapsProperty
    private final BooleanProperty stopover = new BooleanProperty("stopover");

    /**
     * Constructs a new object of the {@code DirectionsWaypoint} class.
     */
    public DirectionsWaypoint() {
        cacheProperties();
    }

    /**
     * @return the waypoint location as LatLng object.
     */
    public LatLng getLocation() {
        return location.get();
    }

    /**
     * @param value the waypoint location as LatLng object.
     */
    public void setLocation(LatLng value) {
        location.set(value);
    }

    /**
     * @return the waypoint location as an address or a place name.
     */
    public String getLocationString() {
        return locationString.getValue();
    }

    /**
     * @param value the waypoint location as an address or a place name.
     */
    public void setLocationString(String value) {
        locationString.setValue(value);
    }

    /**
     * @return false if the waypoint is passed through rather than stopped at; the map API's
     * default when unset is true.
     */
    public boolean getStopover() {
        return stopover.get();
    }

    /**
     * @param value false to pass through the waypoint without splitting the route into two legs.
     */
    public void setStopover(boolean value) {
        stopover.set(value);
    }

    /**
     * Array form used for the waypoints of a DirectionsRequest.
     */
    @SuppressWarnings("WeakerAccess")
    public static class ArrayProperty extends ObjectArrayProperty<DirectionsWaypoint> {
        protected ArrayProperty(String name) {
            super(name, DirectionsWaypoint.class);
        }
    }
}
