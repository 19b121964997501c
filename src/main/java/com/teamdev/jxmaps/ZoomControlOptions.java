package com.teamdev.jxmaps;

/**
 * Options for the rendering of the zoom control.
 */
public class ZoomControlOptions extends MapObject {

    @JxMapsProperty
    private IntegerProperty positionProperty = new IntegerProperty("position");

    @JxMapsProperty
    private IntegerProperty styleProperty = new IntegerProperty("style");

    public ZoomControlOptions() {
    }

    /**
     * The map argument is ignored, and the result matches the no-argument constructor.
     */
    @Deprecated
    public ZoomControlOptions(Map map) {
    }

    /**
     * Gets the preferred position of the control. Predefined values for controlling the position
     * of the control.
     */
    public ControlPosition getPosition() {
        // The stored number is narrowed to int, which is the type the position lookup takes.
        return ControlPosition.fromValue((int) positionProperty.get());
    }

    /**
     * Sets the  preferred position of the control. Predefined values for controlling the position
     * of the control.
     *
     * @param position ControlPosition
     */
    public void setPosition(ControlPosition position) {
        // A null position throws NullPointerException.
        positionProperty.set(position.getValue());
    }

    /**
     * Gets the style of the zoom control
     */
    public ZoomControlStyle getStyle() {
        // This is null when the stored number is not 0, 1 or 2.
        return ZoomControlStyle.fromValue((int) styleProperty.get());
    }

    /**
     * Sets the style of the zoom control
     *
     * @param style ZoomControlStyle
     */
    public void setStyle(ZoomControlStyle style) {
        // The style's number is stored; for example, LARGE is stored as 2.
        styleProperty.set(style.getValue());
    }

    /**
     * A property for keeping a zoom control options.
     */
    public static class Property extends MapObjectProperty<ZoomControlOptions> {
        protected Property(String name) {
            super(name, new ZoomControlOptions());
        }
    }

}
