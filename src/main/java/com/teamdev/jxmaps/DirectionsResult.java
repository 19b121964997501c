package com.teamdev.jxmaps;

/**
 * The result of a directions query: the routes and the geocoded waypoints.
 */
public class DirectionsResult extends MapObject {

    /**
     * Keys follow the JS result (routes, geocoded_waypoints). The snake_case key must stay as it
     * is even though the accessor is camelCase.
     */
    @JxMapsProperty
    private DirectionsRoute.ArrayProperty routes = new DirectionsRoute.ArrayProperty("routes");
    @JxMapsProperty
    private DirectionsGeocodedWaypoint.ArrayProperty geocodedWaypoints = new DirectionsGeocodedWaypoint.ArrayProperty("geocoded_waypoints");

    /**
     * Constructor.
     */
    DirectionsResult() {
        //Do nothing
    }

    /**
     * Constructor.
     * @deprecated Does nothing.
     */
    @Deprecated
    public DirectionsResult(Map map) {
        // The no-argument constructor is package-private, so outside this package this deprecated
        // constructor is the only way to create a result. The map argument is ignored.
        this();
    }

    /**
     * Sorted array of routes.
     * @return an array of routes.
     */
    public DirectionsRoute[] getRoutes() {
        // Routes stay in the order the JS result gives them; no sorting happens here.
        return routes.get();
    }

    /**
     * Sorted array of routes.
     * @param routes an array of routes.
     */
    public void setRoutes(DirectionsRoute[] routes) {
        this.routes.set(routes);
    }

    /**
     * Stores the geocoded origin, destination and waypoints. These geocoded locations may differ from those specified in
     * the DirectionRequest if they were specified as place IDs.
     * @return an array of geocoded waypoints.
     */
    public DirectionsGeocodedWaypoint[] getGeocodedWaypoints() {
        return geocodedWaypoints.get();
    }

    /**
     * Stores the geocoded origin, destination and waypoints. These geocoded locations may differ from those specified in
     * the DirectionRequest if they were specified as place IDs.
     * @param geocodedWaypoints an array of geocoded waypoints.
     */
    public void setGeocodedWaypoints(DirectionsGeocodedWaypoint[] geocodedWaypoints) {
        this.geocodedWaypoints.set(geocodedWaypoints);
    }


    /**
     * Property whose value is a DirectionsResult. Each Property gets its own new result through
     * the package-private constructor.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Property extends MapObjectProperty<DirectionsResult> {
        protected Property(String name) {
            super(name, new DirectionsResult());
        }
    }
}
