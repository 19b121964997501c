package com.teamdev.jxmaps;

/**
 * <p>This is Java wrapper for
 * DirectionsStep <code>com.teamdev.jxmaps.DirectionsStep</code>.
 * <p>Each DirectionsStep contains the following fields:</p>
 * <ul>
 * <li><code>distance</code>: A Distance field which identifies the distance
 * covered by this step.
 * <li>duration: A Duration field which identifies the length of time to
 * complete this step.
 * <li>end_location: A LatLng field which represents the ending location
 * of this step.
 * <li>instructions: A string which describes this step in human-readable form.
 * <li>path: An array of LatLng's describing the course of this step.
 * <li>start_location: A LatLng field which represents the starting location
 * of this step.
 * <li>steps: An array of DirectionsSteps, only available when travelMode
 * is set to TRANSIT.
 * <li>transit: A TransitDetails object, only available when travelMode
 * is set to TRANSIT.
 * <li>travel_mode: The TravelMode of this step.
 * </ul>
 */
public class DirectionsStep extends MapObject {

    /**
     * The distance this step covers.
     */
    @JxMapsProperty
    private final Distance.Property distance = new Distance.Property("distance");

    /**
     * The length of time it takes to complete this step.
     */
    @JxMapsProperty
    private final Duration.Property duration = new Duration.Property("duration");

    /**
     * The destination of this step.
     */
    @JxMapsProperty
    private final LatLng.Property endLocation = new LatLng.Property("end_location");

    /**
     * The starting location of this step.
     */
    @JxMapsProperty
    private final LatLng.Property startLocation = new LatLng.Property("start_location");

    /**
     * A sequence of instructions.
     */
    @JxMapsProperty
    private final DirectionsStep.ArrayProperty steps = new DirectionsStep.ArrayProperty("steps");

    /**
     * The travel mode of this step.
     */
    @JxMapsProperty
    private final StringProperty travelMode = new StringProperty("travel_mode");

    /**
     * Formatted instructions for this step, presented as an HTML text string.
     */
    @JxMapsProperty
    private final StringProperty instructions = new StringProperty("instructions");

    /**
     * An array of LatLngs that make up this step.
     */
    @JxMapsProperty
    private final LatLng.ArrayProperty path = new LatLng.ArrayProperty("path");

    /**
     * Transit details
     */
    @JxMapsProperty
    private final TransitDetails.Property transit = new TransitDetails.Property("transit");

    public DirectionsStep(){
    }

    /**
     * Constructs Directions Step.
     *
     * @param map the map to which creates Map Object.
     *
     * @deprecated Maps Object does not need cache map
     */
    @Deprecated
    public DirectionsStep(Map map) {
    }

    /**
     * Distance and duration are wrapper objects, each holding display text and a numeric value.
     */
    public Distance getDistance() {
        return this.distance.get();
    }

    public void setDistance(Distance distance) {
        this.distance.set(distance);
    }

    public Duration getDuration() {
        return this.duration.get();
    }

    public void setDuration(Duration duration) {
        this.duration.set(duration);
    }

    public LatLng getEndLocation() {
        return this.endLocation.get();
    }

    public void setEndLocation(LatLng endLocation) {
        this.endLocation.set(endLocation);
    }

    public String getInstructions() {
        return this.instructions.getValue();
    }

    public void setInstructions(String instructions) {
        this.instructions.setValue(instructions);
    }

    public LatLng getStartLocation() {
        return this.startLocation.get();
    }

    public void setStartLocation(LatLng startLocation) {
        this.startLocation.set(startLocation);
    }

    /**
     * Nested sub-steps use the same array property type as the enclosing list, so a step can hold
     * steps of its own.
     */
    public DirectionsStep[] getSteps() {
        return this.steps.get();
    }

    public void setSteps(DirectionsStep[] steps) {
        this.steps.set(steps);
    }

    /**
     * Detailed course of this step, as opposed to the filtered overview path of a route.
     */
    public LatLng[] getPath() {
        return path.get();
    }

    public void setPath(LatLng[] path) {
        this.path.set(path);
    }

    public TransitDetails getTransit() {
        return transit.get();
    }

    public void setTransit(TransitDetails transit) {
        this.transit.set(transit);
    }

    /**
     * Converts the string stored under travel_mode through TravelMode.fromValue. What comes back
     * for an unset or unknown string is decided there.
     */
    public TravelMode getTravelMode() {
        return TravelMode.fromValue(travelMode.getValue());
    }

    /**
     * Stores the mode's string value, not the enum. A null mode throws NullPointerException.
     */
    public void setTravelMode(TravelMode travelMode) {
        this.travelMode.setValue(travelMode.getValue());
    }

    /**
     * Array property for lists of steps, including the nested steps field of this class. The
     * protected constructor limits creation to this package and subclasses.
     */
    public static class ArrayProperty extends ObjectArrayProperty<DirectionsStep> {

        protected ArrayProperty(String name) {
            super(name, DirectionsStep.class);
        }
    }
}
