package com.teamdev.jxmaps;

/**
 * Supported options:
 * <p>
 *   <strong>position(ControlPosition)</strong><br>
 *   The position of the Street View control on the map.
 * </p>
 */
public class StreetViewControlOptions extends MapObject {

    /**
     * The position is kept as an integer code rather than as the enum itself.
     */
    @JxMapsProperty
    private IntegerProperty positionProperty = new IntegerProperty("position");

    /**
     * Constructs an empty StreetViewControlOptions object. The map argument is ignored.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public StreetViewControlOptions(Map map) {
        this();
    }

    /**
     * Constructs an empty StreetViewControlOptions object.
     */
    public StreetViewControlOptions() {
    }

    /**
     * Gets the position of the Street View control on the map.
     *
     * @return the position of the Street View control on the map.
     */
    public ControlPosition getPosition() {
        // The stored number is cast to int before the lookup, so the code written by setPosition
        // has to map back through fromValue.
        return ControlPosition.fromValue((int) positionProperty.get());
    }

    /**
     * Sets the position of the Street View control on the map.
     *
     * @param position the position of the Street View control on the map.
     */
    public void setPosition(ControlPosition position) {
        // A null position fails here before anything is stored.
        positionProperty.set(position.getValue());
    }

    public static class Property extends MapObjectProperty<StreetViewControlOptions> {
        protected Property(String name) {
            // Each property starts from its own new options object.
            super(name, new StreetViewControlOptions());
        }
    }

}
