package com.teamdev.jxmaps;

/**
 * The object contains properties that define the circle.
 */
public class CircleOptions extends MapObject {

    /**
     * If set to true, the circle is clickable. Defaults to false.
     */
    @JxMapsProperty
    private BooleanProperty clickable = new BooleanProperty("clickable");
    /**
     * If set to true, the user can drag this circle over the map. Defaults to false.
     */
    @JxMapsProperty
    private BooleanProperty draggable = new BooleanProperty("draggable");
    /**
     * If set to true, the user can edit this circle by dragging the control points shown at the center and around the
     * circumference of the circle. Defaults to false.
     */
    @JxMapsProperty
    private BooleanProperty editable = new BooleanProperty("editable");
    /**
     * If set to false, the circle is hidden.
     */
    @JxMapsProperty
    private BooleanProperty visible = new BooleanProperty("visible");

    /**
     * The stroke color.
     */
    @JxMapsProperty
    private StringProperty strokeColor = new StringProperty("strokeColor");
    /**
     * The fill color.
     */
    @JxMapsProperty
    private StringProperty fillColor = new StringProperty("fillColor");
    /**
     * The stroke position.
     */
    @JxMapsProperty
    private StringProperty strokePosition = new StringProperty("strokePosition");

    /**
     * The stroke width in pixels.
     */
    @JxMapsProperty
    private DoubleProperty strokeWeight = new DoubleProperty("strokeWeight");
    /**
     * The stroke opacity between 0.0 and 1.0
     */
    @JxMapsProperty
    private DoubleProperty strokeOpacity = new DoubleProperty("strokeOpacity");
    /**
     * The fill opacity between 0.0 and 1.0
     */
    @JxMapsProperty
    private DoubleProperty fillOpacity = new DoubleProperty("fillOpacity");
    /**
     * The zOrder compared to other objects on the map.
     */
    @JxMapsProperty
    private DoubleProperty zIndex = new DoubleProperty("zIndex");
    /**
     * The radius in meters on the Earth.
     */
    @JxMapsProperty
    private DoubleProperty radius = new DoubleProperty("radius");

    /**
     * The LatLng around which to draw the circle.
     */
    @JxMapsProperty
    private LatLng.Property center = new LatLng.Property("center");

    /**
     * Empty constructor.
     */
    public CircleOptions() {
        //Do nothing
    }

    /**
     * Constructor.
     * @deprecated Does nothing. Use {@link CircleOptions} instead.
     */
    @Deprecated
    public CircleOptions(Map map) {
        // The map argument is ignored; this behaves exactly like the no-argument constructor.
        this();
    }

    /**
     * If set to true, the circle is clickable. Defaults to false.
     * @return true if circle can be clickable, false otherwise.
     */
    public boolean getClickable() {
        // Reads false when never set, because BooleanProperty falls back to its default. The same
        // holds for every boolean getter in this class.
        return clickable.get();
    }

    /**
     * If set to true, the circle is clickable. Defaults to false.
     */
    public void setClickable(boolean value) {
        // Once set, even to false, the flag counts as set and is written to the JS options. An
        // unset flag is omitted.
        clickable.set(value);
    }

    /**
     * If set to true, the user can drag this circle over the map. Defaults to false.
     * @return true if circle can be dragged, false otherwise.
     */
    public boolean getDraggable() {
        return draggable.get();
    }

    /**
     * If set to true, the user can drag this circle over the map. Defaults to false.
     */
    public void setDraggable(boolean value) {
        draggable.set(value);
    }

    /**
     * If set to true, the user can edit this circle by dragging the control points shown at the center and around the
     * circumference of the circle. Defaults to false.
     * @return true if circle can be edited, false otherwise.
     */
    public boolean getEditable() {
        return editable.get();
    }

    /**
     * If set to true, the user can edit this circle by dragging the control points shown at the center and around the
     * circumference of the circle. Defaults to false.
     */
    public void setEditable(boolean value) {
        editable.set(value);
    }

    /**
     * If set to false, the circle is hidden.
     * @return true if circle is visible, false otherwise.
     */
    public boolean getVisible() {
        // If visibility was never set, this returns false while no visible key is sent, so the JS
        // side's own default decides.
        return visible.get();
    }

    /**
     * If set to false, the circle is hidden.
     */
    public void setVisible(boolean value) {
        // Setting false here writes an explicit visible=false, which is not the same as leaving it
        // unset.
        visible.set(value);
    }

    /**
     * The stroke color.
     * @return stroke color
     */
    public String getStrokeColor() {
        // Color strings are stored as given; this class does not parse or check their format.
        return strokeColor.getValue();
    }

    /**
     * The stroke color.
     * @param value stroke color
     */
    public void setStrokeColor(String value) {
        strokeColor.setValue(value);
    }

    /**
     * The fill color.
     * @return fill color
     */
    public String getFillColor() {
        return fillColor.getValue();
    }

    /**
     * The fill color.
     * @param value fill color
     */
    public void setFillColor(String value) {
        fillColor.setValue(value);
    }

    /**
     * The stroke width in pixels.
     * @return stroke weight
     */
    public double getStrokeWeight() {
        return strokeWeight.get();
    }

    /**
     * The stroke width in pixels.
     * @param value stroke weight
     */
    public void setStrokeWeight(double value) {
        strokeWeight.set(value);
    }

    /**
     * The stroke opacity between 0.0 and 1.0
     * @return stroke opacity
     */
    public double getStrokeOpacity() {
        // Documented range is 0.0 to 1.0. This wrapper passes the value through to DoubleProperty
        // unchanged.
        return strokeOpacity.get();
    }

    /**
     * The stroke opacity between 0.0 and 1.0
     * @param value stroke opacity
     */
    public void setStrokeOpacity(double value) {
        strokeOpacity.set(value);
    }

    /**
     * The fill opacity between 0.0 and 1.0
     * @return fill opacity
     */
    public double getFillOpacity() {
        // Documented range is 0.0 to 1.0. This wrapper passes the value through to DoubleProperty
        // unchanged.
        return fillOpacity.get();
    }

    /**
     * The fill opacity between 0.0 and 1.0
     * @param value fill opacity
     */
    public void setFillOpacity(double value) {
        fillOpacity.set(value);
    }

    /**
     * The zOrder compared to other objects on the map.
     * @return zOrder
     */
    public double getZIndex() {
        // Stored as a double, although it orders objects on the map like an integer z-order.
        return zIndex.get();
    }

    /**
     * The zOrder compared to other objects on the map.
     * @param value zOrder
     */
    public void setZIndex(double value) {
        zIndex.set(value);
    }

    /**
     * The radius in meters on the Earth.
     * @return radius
     */
    public double getRadius() {
        // Meters on the Earth's surface, not pixels, unlike strokeWeight.
        return radius.get();
    }

    /**
     * The radius in meters on the Earth.
     * @param value radius
     */
    public void setRadius(double value) {
        radius.set(value);
    }

    /**
     * The LatLng around which to draw the circle.
     * @return circle center
     */
    public LatLng getCenter() {
        return center.get();
    }

    /**
     * The LatLng around which to draw the circle.
     * @param value circle center
     */
    public void setCenter(LatLng value) {
        center.set(value);
    }

    /**
     * The stroke position.
     * @return stroke position
     */
    public StrokePosition getStrokePosition() {
        // The position is kept as its string form and converted back through
        // StrokePosition.fromValue on each read.
        return StrokePosition.fromValue(strokePosition.getValue());
    }

    /**
     * The stroke position.
     * @param value stroke position
     */
    public void setStrokePosition(StrokePosition value) {
        // A null position throws NullPointerException here, before the string property is touched.
        strokePosition.setValue(value.getValue());
    }
}
