package com.teamdev.jxmaps;

/**
 * This is Java wrapper for
 * ElevationResult <code>com.teamdev.jxmaps.ElevationResult</code>.
 * <p>
 * Class representing an elevation data using
 * {@link com.teamdev.jxmaps.MapObject}.
 * <p>
 * The ElevationResult class encapsulates elevation data for a given location.
 * It is returned from a ElevationService object's getElevationAlongPath() and
 * getElevationForLocations() methods.
 */
public class ElevationResult extends MapObject {

    /**
     * Point location.
     */
    @JxMapsProperty
    private final LatLng.Property location = new LatLng.Property("location");

    /**
     * The elevation of this point on earth, in meters above sea level.
     */
    @JxMapsProperty
    private final DoubleProperty elevation = new DoubleProperty("elevation");

    /**
     * The maximum distance between data points from which the elevation was
     * interpolated, in meters. This property will be undefined if the result
     * was returned from the getElevationForLocations() method.
     */
    @JxMapsProperty
    private final DoubleProperty resolution = new DoubleProperty("resolution");

    public ElevationResult() {
        super();
    }

    /**
     * Constructs ElevationResult.
     * @param map the map to which this object related.
     * @deprecated Maps Object does not need cache map
     */
    @Deprecated
    public ElevationResult(Map map) {
    }

    /**
     * Reads 0.0 if no number was read, which cannot be told apart from an elevation of exactly
     * zero.
     */
    public double getElevation() {
        return this.elevation.get();
    }

    public void setElevation(double elevation) {
        this.elevation.set(elevation);
    }

    /**
     * A missing resolution also reads 0.0, because DoubleProperty returns its default when no
     * number was read.
     */
    public double getResolution() {
        return this.resolution.get();
    }

    public void setResolution(double resolution) {
        this.resolution.set(resolution);
    }

    public LatLng getLocation() {
        return this.location.get();
    }

    public void setLocation(LatLng location) {
        this.location.set(location);
    }
}
