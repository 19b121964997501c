package com.teamdev.jxmaps;

/**
 * Represents the camera orientation for a particular panoramic camera.
 */
public class StreetViewPov extends MapObject {

    /**
     * Heading is in degrees clockwise from north. Nothing here wraps or clamps it, so 450 is
     * stored as given, not turned into 90.
     */
    @JxMapsProperty
    private final DoubleProperty heading = new DoubleProperty("heading");

    /**
     * Nothing here checks the documented -90..90 range, so out-of-range values are stored as
     * given.
     */
    @JxMapsProperty
    private final DoubleProperty pitch = new DoubleProperty("pitch");

    /**
     * The map argument is ignored; the result is the same as the no-arg constructor.
     */
    @Deprecated
    public StreetViewPov(Map map) {
        this();
    }

    public StreetViewPov() {}

    /**
     * Represents compass heading in degrees relative to true north. True north is 0°, east is 90°, south is 180°,
     * west is 270°.
     *
     * @return compass heading in degrees
     */
    public double getHeading() {
        return heading.get();
    }

    public void setHeading(double heading) {
        this.heading.set(heading);
    }

    /**
     * Represents camera pitch, in degrees, relative to the street view vehicle. Ranges from 90° (directly upwards)
     * to -90° (directly downwards).
     *
     * @return camera pitch, in degrees, relative to the street view vehicle
     */
    public double getPitch() {
        return pitch.get();
    }

    public void setPitch(double pitch) {
        this.pitch.set(pitch);
    }

    /**
     * Represents the {@link StreetViewPov} object property type.
     *
     * @see StreetViewPov
     */
    public static class Property extends MapObjectProperty<StreetViewPov> {

        /**
         * Each property starts with its own fresh StreetViewPov.
         */
        protected Property(String name) {
            super(name, new StreetViewPov());
        }

    }

}
