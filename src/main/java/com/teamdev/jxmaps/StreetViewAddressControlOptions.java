package com.teamdev.jxmaps;

/**
 * Supported options:
 * <p>
 *   <strong>position(ControlPosition)</strong><br>
 *   The position of the address control on the Street View panorama.
 * </p>
 */
public class StreetViewAddressControlOptions extends MapObject {

    /**
     * The position is kept as an integer code rather than as the enum itself.
     */
    @JxMapsProperty
    private final IntegerProperty positionProperty = new IntegerProperty("position");

    /**
     * Constructs an empty StreetViewAddressControlOptions object.
     */
    public StreetViewAddressControlOptions() {
    }

    /**
     * The map argument is ignored, so this is the same as the no-argument constructor.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public StreetViewAddressControlOptions(Map map) {
        this();
    }

    /**
     * Gets the position of the address control on the Street View panorama.
     */
    public ControlPosition getPosition() {
        // The stored number is cast to int before the lookup, so the code written by setPosition
        // has to map back through fromValue.
        return ControlPosition.fromValue((int) positionProperty.get());
    }

    /**
     * Sets the position of the address control on the Street View panorama.
     */
    public void setPosition(ControlPosition position) {
        positionProperty.set(position.getValue());
    }

    public static class Property extends MapObjectProperty<StreetViewAddressControlOptions> {
        protected Property(String name) {
            // Each property starts from its own new options object.
            super(name, new StreetViewAddressControlOptions());
        }
    }

}
