/*
 * Stores the control position as an integer property and converts it to and from ControlPosition
 * through the enum's integer value.
 */
package com.teamdev.jxmaps;

/**
 * FullScreenControlOptions <code>com.teamdev.jxmaps.FullScreenControlOptions</code>
 * object encapsulates Fullscreen control options to be passed to a
 * <code>Map</code> object.
 */
public class FullScreenControlOptions extends MapObject {

    @JxMapsProperty
    private IntegerProperty position = new IntegerProperty("position");

    public ControlPosition getPosition() {
        int posNum = (int) position.get();
        return ControlPosition.fromValue(posNum);
    }

    public void setPosition(ControlPosition position) {
        // The enum's integer value is stored; a null argument throws NullPointerException.
        this.position.set(position.getValue());
    }

    public static class Property extends MapObjectProperty<FullScreenControlOptions> {

        protected Property(String name) {
            super(name, new FullScreenControlOptions());
        }
    }
}
