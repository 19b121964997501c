package com.teamdev.jxmaps;

/**
 * A DirectionsRequest object literal specifies the properties to pass to DirectionsService.route.
 */
public class DirectionsRequest extends MapObject {

    /**
     * origin and originString share the JS key "origin", and destination and destinationString
     * share "destination". Set only one form of each. This class does not decide which value lands
     * under the key when both are set.
     */
    @JxMapsProperty
    private final LatLng.Property origin = new LatLng.Property("origin");
    @JxMapsProperty
    private final LatLng.Property destination = new LatLng.Property("destination");
    @JxMapsProperty
    private final StringProperty originString = new StringProperty("origin");
    @JxMapsProperty
    private final StringProperty destinationString = new StringProperty("destination");
    /**
     * Enum-backed fields such as travelMode and unitSystem are stored as strings and converted on
     * each access.
     */
    @JxMapsProperty
    private final StringProperty travelMode = new StringProperty("travelMode");
    @JxMapsProperty
    private final StringProperty region = new StringProperty("region");
    @JxMapsProperty
    private final StringProperty unitSystem = new StringProperty("unitSystem");
    @JxMapsProperty
    private final DirectionsWaypoint.ArrayProperty waypoints = new DirectionsWaypoint.ArrayProperty("waypoints");
    @JxMapsProperty
    private final BooleanProperty provideRouteAlternatives = new BooleanProperty("provideRouteAlternatives");
    @JxMapsProperty
    private final BooleanProperty avoidFerries = new BooleanProperty("avoidFerries");
    @JxMapsProperty
    private final BooleanProperty avoidHighways = new BooleanProperty("avoidHighways");
    @JxMapsProperty
    private final BooleanProperty avoidTolls = new BooleanProperty("avoidTolls");
    @JxMapsProperty
    private final BooleanProperty optimizeWaypoints = new BooleanProperty("optimizeWaypoints");
    @JxMapsProperty
    private final TransitOptions.Property transitOptions = new TransitOptions.Property("transitOptions");

    /**
     * Constructs a new object of the {@code DirectionsRequest} class.
     */
    public DirectionsRequest() {
        // Like DirectionsLeg, this constructor calls cacheProperties.
        cacheProperties();
    }

    /**
     * Constructor.
     * @deprecated Does nothing. Use {@link DirectionsRequest} instead.
     */
    @Deprecated
    public DirectionsRequest(Map map) {
        // Delegates to the no-argument constructor, so cacheProperties still runs. The map
        // argument is ignored.
        this();
    }

    /**
     * Source of the directions as LatLng object.
     * It is requires the origin or originString property to run.
     * @return current LatLng object.
     */
    public LatLng getOrigin() {
        // May be unset when the request uses originString instead.
        return origin.get();
    }

    /**
     * Source of the directions as LatLng object.
     * It is requires the origin or originString property to run.
     * @param origin LatLng object.
     */
    public void setOrigin(LatLng origin) {
        this.origin.set(origin);
    }

    /**
     * Source location of the directions as a string.
     * It is requires the origin or originString property to run.
     * @return current string presentation.
     */
    public String getOriginString() {
        // Unlike getDestinationString, this has no guard, so an IllegalStateException from the
        // read reaches the caller.
        return originString.getValue();
    }

    /**
     * Source location of the directions as a string.
     * It is requires the origin or originString property to run.
     * @param origin string presentation.
     */
    public void setOriginString(String origin) {
        this.originString.setValue(origin);
    }

    /**
     * The destination of the directions as LatLng object.
     * It is requires the destination or destinationString property to run.
     * @return current LatLng object.
     */
    public LatLng getDestination() {
        // May be unset when the request uses destinationString instead.
        return destination.get();
    }

    /**
     * The destination of the directions as LatLng object.
     * It is requires the destination or destinationString property to run.
     * @param destination LatLng object.
     */
    public void setDestination(LatLng destination) {
        this.destination.set(destination);
    }

    /**
     * The destination of the directions as a string.
     * It is requires the destination or destinationString property to run.
     * @return current string presentation.
     */
    public String getDestinationString() {
        // An IllegalStateException from the read is turned into an empty string. An unset value
        // and an empty destination therefore look the same to the caller.
        try {
            return destinationString.getValue();
        } catch (IllegalStateException ex) {
            return "";
        }
    }

    /**
     * The destination of the directions as a string.
     * It is requires the destination or destinationString property to run.
     * @param destination string presentation.
     */
    public void setDestinationString(String destination) {
        this.destinationString.setValue(destination);
    }

    /**
     * The travel mode.
     * @return current travel mode.
     */
    public TravelMode getTravelMode() {
        // Converts the stored string back through TravelMode.fromValue on each read.
        return TravelMode.fromValue(travelMode.getValue());
    }

    /**
     * The travel mode.
     * @param mode travel mode.
     */
    public void setTravelMode(TravelMode mode) {
        // A null mode throws NullPointerException before the string property is touched.
        this.travelMode.setValue(mode.getValue());
    }

    /**
     * If set to true, indicates that the calculated route(s) should avoid ferries, if possible.
     * @return value true if calculated routes must avoid ferries, false otherwise.
     */
    public boolean getAvoidFerries() {
        // Reads false when never set, as for every boolean getter in this class. An unset flag
        // sends nothing.
        return avoidFerries.get();
    }

    /**
     * Set if calculated route(s) must avoid ferries if possible.
     * @param value true if routes must avoid ferries if possible, false otherwise
     */
    public void setAvoidFerries(boolean value) {
        avoidFerries.set(value);
    }

    /**
     * If set to true, indicates that the calculated route(s) should avoid highways, if possible.
     * @return value true if calculated routes must avoid highways, false otherwise.
     */
    public boolean getAvoidHighways() {
        return avoidHighways.get();
    }

    /**
     * Set if calculated route(s) must avoid highways if possible.
     * @param value true if routes must avoid highways if possible, false otherwise
     */
    public void setAvoidHighways(boolean value) {
        avoidHighways.set(value);
    }

    /**
     * Set true if calculated route(s) must avoid tolls if possible.
     * @param value true if routes must avoid tolls if possible, false otherwise.
     */
    public void setAvoidTolls(boolean value) {
        avoidTolls.set(value);
    }

    /**
     * Set if calculated route(s) must avoid tolls if possible.
     * @return value true if routes must avoid tolls if possible, false otherwise.
     */
    public boolean getAvoidTolls() {
        return avoidTolls.get();
    }

    /**
     * If set to true, the DirectionsService will attempt to re-order the supplied intermediate waypoints to minimize
     * overall cost of the route.
     * If waypoints are optimized, inspect DirectionsRoute.waypoint_order in the response to determine the new ordering.
     * @return true if value must be optimization, false otherwise.
     */
    public boolean getOptimizeWaypoints() {
        // True only asks the service to reorder intermediate waypoints. The resulting order
        // appears in the route response, not in this request.
        return optimizeWaypoints.get();
    }

    /**
     * If set to true, the DirectionsService will attempt to re-order the supplied intermediate waypoints to minimize
     * overall cost of the route.
     * If waypoints are optimized, inspect DirectionsRoute.waypoint_order in the response to determine the new ordering.
     * @param value true value must be optimization, false otherwise.
     */
    public void setOptimizeWaypoints(boolean value) {
        optimizeWaypoints.set(value);
    }

    /**
     * Whether alternative routes should be provided.
     * @return true if value must be provideRouteAlternatives, false otherwise.
     */
    public boolean getProvideRouteAlternatives() {
        // Reads false when never set, so alternatives are requested only after an explicit true.
        return provideRouteAlternatives.get();
    }

    /**
     * Whether alternative routes should be provided.
     * @param value true value must be provideRouteAlternatives, false otherwise.
     */
    public void setProvideRouteAlternatives(boolean value) {
        provideRouteAlternatives.set(value);
    }

    /**
     * The region code, specified as a ccTLD ("top-level domain").
     * @return region code.
     */
    public String getRegion() {
        return region.getValue();
    }

    /**
     * The region code.
     * @param value region code.
     */
    public void setRegion(String value) {
        // The code is stored as given; no check is made that it is a valid region code.
        region.setValue(value);
    }

    /**
     * Preferred unit system to use when displaying distances.
     * @return unitSystem unitSystem.
     */
    public UnitSystem getUnitSystem() {
        // Converts the stored string back through UnitSystem.fromValue on each read.
        return UnitSystem.fromValue(unitSystem.getValue());
    }

    /**
     * Preferred unit system to use when displaying distances.
     * @param value unitSystem.
     */
    public void setUnitSystem(UnitSystem value) {
        // A null value throws NullPointerException before the string property is touched.
        unitSystem.setValue(value.getValue());
    }

    /**
     * Transit options.
     * @return transit options.
     */
    public TransitOptions getTransitOptions() {
        // Held as a nested TransitOptions property and written under the key transitOptions.
        return transitOptions.get();
    }

    /**
     * Transit options.
     * @param options transit options.
     */
    public void setTransitOptions(TransitOptions options) {
        transitOptions.set(options);
    }

    /**
     * Intermediate waypoints.
     * @return current waypoints.
     */
    public DirectionsWaypoint[] getWaypoints() {
        return waypoints.get();
    }

    /**
     * Intermediate waypoints.
     * @param waypoints waypoints.
     */
    public void setWaypoints(DirectionsWaypoint[] waypoints) {
        // Replaces the whole waypoint list. Order matters unless optimizeWaypoints lets the
        // service reorder it.
        this.waypoints.set(waypoints);
    }
}
