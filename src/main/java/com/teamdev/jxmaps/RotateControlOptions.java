package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * Supported options:
 * <p>
 *   <strong>position(ControlPosition)</strong><br>
 *   The position of the rotate control on the map.
 * </p>
 */
public class RotateControlOptions extends MapObject {

    /**
     * The position is kept as an integer code rather than as the enum itself.
     */
    @JxMapsProperty
    private IntegerProperty positionProperty = new IntegerProperty("position");

    /**
     * Constructs an empty RotateControlOptions object. The map argument is ignored.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public RotateControlOptions(Map map) {
        this();
    }

    /**
     * Constructs an empty RotateControlOptions object.
     */
    public RotateControlOptions() {
    }

    /**
     * Gets the position of the rotate control on the map.
     *
     * @return the position of the rotate control on the map.
     */
    @Nullable
    public ControlPosition getPosition() {
        // The stored number is cast to int before the lookup, so the code written by setPosition
        // has to map back through fromValue.
        return ControlPosition.fromValue((int) positionProperty.get());
    }

    /**
     * Sets the position of the rotate control on the map.
     *
     * @param position the position of the rotate control on the map.
     */
    public void setPosition(ControlPosition position) {
        // A null position fails here before anything is stored.
        positionProperty.set(position.getValue());
    }

    /**
     * Each property starts from its own new options object instead of sharing one instance.
     */
    public static class Property extends MapObjectProperty<RotateControlOptions> {
        protected Property(String name) {
            super(name, new RotateControlOptions());
        }
    }

}
