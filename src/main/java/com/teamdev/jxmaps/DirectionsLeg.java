package com.teamdev.jxmaps;

/**
 * This object defines a single leg of the route.
 * A leg is a section of a route that contains a single start- and end-location.
 * A routes that contains waypoints will contain multiple legs.
 */
public class DirectionsLeg extends MapObject {

    /**
     * Keys are snake_case (arrival_time, start_location and so on) while the accessors are
     * camelCase. Keep the strings as they are.
     */
    @JxMapsProperty
    private Time.Property arrivalTime = new Time.Property("arrival_time");
    @JxMapsProperty
    private Time.Property departureTime = new Time.Property("departure_time");
    @JxMapsProperty
    private Distance.Property distance = new Distance.Property("distance");
    @JxMapsProperty
    private Duration.Property duration = new Duration.Property("duration");
    @JxMapsProperty
    private Duration.Property durationInTraffic = new Duration.Property("duration_in_traffic");
    @JxMapsProperty
    private StringProperty startAddress = new StringProperty("start_address");
    @JxMapsProperty
    private LatLng.Property startLocation = new LatLng.Property("start_location");
    @JxMapsProperty
    private StringProperty endAddress = new StringProperty("end_address");
    @JxMapsProperty
    private LatLng.Property endLocation = new LatLng.Property("end_location");
    @JxMapsProperty
    private DirectionsStep.ArrayProperty steps = new DirectionsStep.ArrayProperty("steps");
    @JxMapsProperty
    private LatLng.ArrayProperty viaWaypoints = new LatLng.ArrayProperty("via_waypoints");

    /**
     * Constructs a new object of the {@code DirectionsLeg} class.
     */
    public DirectionsLeg() {
        // Unlike most options classes here, this constructor calls cacheProperties.
        cacheProperties();
    }

    /**
     * Constructor.
     * @deprecated Does nothing. Use {@link DirectionsLeg#DirectionsLeg()} instead.
     */
    @Deprecated
    public DirectionsLeg(Map map) {
        // Delegates to the no-argument constructor, so cacheProperties still runs. The map
        // argument is ignored.
        this();
    }

    /**
     * @return a value of 'arrivalTime'
     */
    public Time getArrivalTime() {
        // Both time properties use the same Time.Property type and differ only by key.
        return arrivalTime.get();
    }

    /**
     * @param value a value of 'arrivalTime'
     */
    public void setArrivalTime(Time value) {
        arrivalTime.set(value);
    }

    /**
     * @return a value of 'departureTime'
     */
    public Time getDepartureTime() {
        return departureTime.get();
    }

    /**
     * @param value a value of 'departureTime'
     */
    public void setDepartureTime(Time value) {
        departureTime.set(value);
    }

    /**
     * @return a value of 'distance'
     */
    public Distance getDistance() {
        return distance.get();
    }

    /**
     * @param value a value of 'distance'
     */
    public void setDistance(Distance value) {
        distance.set(value);
    }

    /**
     * @return a value of 'duration'
     */
    public Duration getDuration() {
        // duration and durationInTraffic share the Duration.Property type but are stored under
        // separate keys, so setting one never changes the other.
        return duration.get();
    }

    /**
     * @param value a value of 'duration'
     */
    public void setDuration(Duration value) {
        duration.set(value);
    }

    /**
     * @return a value of 'durationInTraffic'
     */
    public Duration getDurationInTraffic() {
        return durationInTraffic.get();
    }

    /**
     * @param value a value of 'durationInTraffic'
     */
    public void setDurationInTraffic(Duration value) {
        durationInTraffic.set(value);
    }

    /**
     * @return a value of 'endAddress'
     */
    public String getEndAddress() {
        return endAddress.getValue();
    }

    /**
     * @param value a value of 'endAddress'
     */
    public void setEndAddress(String value) {
        endAddress.setValue(value);
    }

    /**
     * @return a value of 'endLocation'
     */
    public LatLng getEndLocation() {
        // The end location is kept apart from endAddress. Setting one does not update the other.
        return endLocation.get();
    }

    /**
     * @param value a value of 'endLocation'
     */
    public void setEndLocation(LatLng value) {
        endLocation.set(value);
    }

    /**
     * @return a value of 'startAddress'
     */
    public String getStartAddress() {
        return startAddress.getValue();
    }

    /**
     * @param value a value of 'startAddress'
     */
    public void setStartAddress(String value) {
        startAddress.setValue(value);
    }

    /**
     * @return a value of 'startLocation'
     */
    public LatLng getStartLocation() {
        // The start location is kept apart from startAddress. Setting one does not update the
        // other.
        return startLocation.get();
    }

    /**
     * @param value a value of 'startLocation'
     */
    public void setStartLocation(LatLng value) {
        startLocation.set(value);
    }

    /**
     * @return a value of 'steps'
     */
    public DirectionsStep[] getSteps() {
        // Elements come back as DirectionsStep objects through DirectionsStep.ArrayProperty.
        return steps.get();
    }

    /**
     * @param steps a value of 'steps'
     */
    public void setSteps(DirectionsStep[] steps) {
        this.steps.set(steps);
    }

    /**
     * @return a value of 'viaWaypoints'
     */
    public LatLng[] getViaWaypoints() {
        // Stored under the key via_waypoints as an array of LatLng, not as
        // DirectionsGeocodedWaypoint objects.
        return viaWaypoints.get();
    }

    /**
     * @param waypoints a value of 'viaWaypoints'
     */
    public void setViaWaypoints(LatLng[] waypoints) {
        this.viaWaypoints.set(waypoints);
    }


    /**
     * Array form used for the legs of a route. The element class is passed to the superclass
     * together with the key name.
     */
    @SuppressWarnings("WeakerAccess")
    public static class ArrayProperty extends ObjectArrayProperty<DirectionsLeg> {
        protected ArrayProperty(String name) {
            super(name, DirectionsLeg.class);
        }
    }
}
