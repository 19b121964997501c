package com.teamdev.jxmaps;

/**
 * The directions route.
 */
public class DirectionsRoute extends MapObject {

    /**
     * The bounds of the route.
     */
    @JxMapsProperty
    private LatLngBounds.Property bounds = new LatLngBounds.Property("bounds");

    /**
     * The copyrights text that must be displayed to the user.
     */
    @JxMapsProperty
    private StringProperty copyrights = new StringProperty("copyrights");

    /**
     * Legs of this route, read from and written to the JS "legs" array; each element becomes a
     * DirectionsLeg.
     */
    @JxMapsProperty
    private DirectionsLeg.ArrayProperty legs = new DirectionsLeg.ArrayProperty("legs");

    /**
     * Overview path is a simpler (filtered)
     * array of points which represent the overall path of this route.
     */
    @JxMapsProperty
    private LatLng.ArrayProperty overviewPath = new LatLng.ArrayProperty("overview_path");

    /**
     * The encoded polyline string.
     */
    @JxMapsProperty
    private StringProperty overviewPolyline = new StringProperty("overview_polyline");

    /**
     * The array of warnings to be displayed when showing these directions.
     */
    @JxMapsProperty
    private StringArrayProperty warnings = new StringArrayProperty("warnings");

    /**
     * The re-ordered waypoints.
     */
    @JxMapsProperty
    private DoubleArrayProperty waypointOrder = new DoubleArrayProperty("waypoint_order");

    /**
     * Constructs Directions Route.
     */
    public DirectionsRoute() {
    }

    /**
     * Constructs Directions Route.
     *
     * @param map the map to which creates Map Object.
     *
     * @deprecated Maps Object does not need cache map
     */
    @Deprecated
    public DirectionsRoute(Map map) {
    }

    public LatLngBounds getBounds() {
        return bounds.get();
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds.set(bounds);
    }

    public String getCopyrights() {
        return this.copyrights.getValue();
    }

    public void setCopyrights(String copyrights) {
        this.copyrights.setValue(copyrights);
    }

    public DirectionsLeg[] getLegs() {
        return this.legs.get();
    }

    public void setLegs(DirectionsLeg[] legs) {
        this.legs.set(legs);
    }

    public LatLng[] getOverviewPath() {
        return overviewPath.get();
    }

    public void setOverviewPath(LatLng[] overviewPath) {
        this.overviewPath.set(overviewPath);
    }

    public String getOverviewPolyline() {
        return this.overviewPolyline.getValue();
    }

    public void setOverviewPolyline(String overviewPolyline) {
        this.overviewPolyline.setValue(overviewPolyline);
    }

    public String[] getWarnings() {
        return this.warnings.get();
    }

    public void setWarnings(String[] warnings) {
        this.warnings.set(warnings);
    }

    /**
     * Waypoint indices come back as doubles because DoubleArrayProperty converts every JS number
     * with toNumber. An empty array is returned when nothing was set or read.
     */
    public double[] getWaypointOrder() {
        return waypointOrder.get();
    }

    /**
     * The array is cloned on set, so later changes to the caller's array do not reach this route.
     * Passing null throws NullPointerException.
     */
    public void setWaypointOrder(double[] waypointOrder) {
        this.waypointOrder.set(waypointOrder);
    }

    /**
     * Typed array property for fields that hold several routes. The protected constructor limits
     * creation to this package and subclasses.
     */
    public static class ArrayProperty extends ObjectArrayProperty<DirectionsRoute> {

        protected ArrayProperty(String name) {
            super(name, DirectionsRoute.class);
        }
    }
}
