package com.teamdev.jxmaps;

/**
 * The string given to each property is its key in the page's options object, so renaming it
 * changes what the page receives.
 */
public class RectangleOptions extends MapObject {

    @JxMapsProperty
    private final LatLngBounds.Property boundsProperty = new LatLngBounds.Property("bounds");

    @JxMapsProperty
    private final BooleanProperty clickableProperty = new BooleanProperty("clickable");

    @JxMapsProperty
    private final BooleanProperty draggableProperty = new BooleanProperty("draggable");

    @JxMapsProperty
    private final BooleanProperty editableProperty = new BooleanProperty("editable");

    @JxMapsProperty
    private final StringProperty fillColorProperty = new StringProperty("fillColor");

    @JxMapsProperty
    private final DoubleProperty fillOpacityProperty = new DoubleProperty("fillOpacity");

    @JxMapsProperty
    private final StringProperty strokeColorProperty = new StringProperty("strokeColor");

    @JxMapsProperty
    private final StringProperty strokePositionProperty = new StringProperty("strokePosition");

    @JxMapsProperty
    private final DoubleProperty strokeOpacityProperty = new DoubleProperty("strokeOpacity");

    @JxMapsProperty
    private final DoubleProperty strokeWeightProperty = new DoubleProperty("strokeWeight");

    @JxMapsProperty
    private final BooleanProperty visibleProperty = new BooleanProperty("visible");

    @JxMapsProperty
    private final DoubleProperty zIndexProperty = new DoubleProperty("zIndex");

    /**
     * Constructs an empty RectangleOptions object. The map argument is ignored.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public RectangleOptions(Map map) {
        // The map argument is dropped because options hold no map; they are tied to one only when
        // createJSValue is called.
        this();
    }

    /**
     * Constructs an empty RectangleOptions object.
     */
    public RectangleOptions() {
    }

    /**
     * Gets the rectangle's north, south, east and west bounds as a rectangle.
     *
     * @return the rectangle's bounds.
     */
    public LatLngBounds getBounds() {
        return boundsProperty.get();
    }

    /**
     * Sets the rectangle's north, south, east and west bounds.
     *
     * @param bounds the rectangle's bounds.
     */
    public void setBounds(LatLngBounds bounds) {
        boundsProperty.set(bounds);
    }

    /**
     * Gets a flag indicating whether this rectangle instance emits mouse events.
     *
     * @return the flag indicating whether this rectangle instance emits mouse events.
     */
    public boolean getClickable() {
        return clickableProperty.get();
    }

    /**
     * Sets a flag indicating whether this rectangle instance emits mouse events.
     *
     * @param clickable the flag indicating whether this rectangle instance emits mouse events.
     */
    public void setClickable(boolean clickable) {
        // Flags are stored as given and take effect only when the options are applied, for example
        // through Rectangle.setOptions.
        clickableProperty.set(clickable);
    }

    /**
     * Gets a flag indicating whether the user can drag this rectangle instance.
     *
     * @return the flag indicating whether the user can drag this rectangle instance.
     */
    public boolean getDraggable() {
        return draggableProperty.get();
    }

    /**
     * Sets a flag indicating whether the user can drag this rectangle instance.
     *
     * @param draggable the flag indicating whether the user can drag this rectangle instance.
     */
    public void setDraggable(boolean draggable) {
        draggableProperty.set(draggable);
    }

    /**
     * Gets a flag indicating whether the user can edit this rectangle instance.
     *
     * @return the flag indicating whether the user can edit this rectangle instance.
     */
    public boolean getEditable() {
        return editableProperty.get();
    }

    /**
     * Sets a flag indicating whether the user can edit this rectangle instance.
     *
     * @param editable the flag indicating whether the user can edit this rectangle instance.
     */
    public void setEditable(boolean editable) {
        editableProperty.set(editable);
    }

    /**
     * Gets a flag indicating whether this rectangle instance is visible.
     *
     * @return the flag indicating whether this rectangle instance is visible.
     */
    public boolean getVisible() {
        return visibleProperty.get();
    }

    /**
     * Sets a flag indicating whether this rectangle instance is visible.
     *
     * @param visible the flag indicating whether this rectangle instance is visible.
     */
    public void setVisible(boolean visible) {
        visibleProperty.set(visible);
    }

    /**
     * Gets the fill color.
     *
     * @return the fill color.
     */
    public String getFillColor() {
        // Colors are stored and passed through as plain strings, with no parsing or validation.
        return fillColorProperty.getValue();
    }

    /**
     * Sets the fill color.
     *
     * @param fillColor the fill color.
     */
    public void setFillColor(String fillColor) {
        // The color string is stored unchanged, so its format is whatever the page accepts.
        fillColorProperty.setValue(fillColor);
    }

    /**
     * Gets the fill opacity between 0.0 and 1.0.
     *
     * @return the fill opacity between 0.0 and 1.0.
     */
    public double getFillOpacity() {
        // Opacity is not clamped here, so a value outside 0.0 to 1.0 is stored as given.
        return fillOpacityProperty.get();
    }

    /**
     * Sets the fill opacity between 0.0 and 1.0.
     *
     * @param fillOpacity the fill opacity between 0.0 and 1.0.
     */
    public void setFillOpacity(double fillOpacity) {
        // The value is stored as given; no range check is done.
        fillOpacityProperty.set(fillOpacity);
    }

    /**
     * Gets the stroke color.
     *
     * @return the stroke color.
     */
    public String getStrokeColor() {
        return strokeColorProperty.getValue();
    }

    /**
     * Sets the stroke color.
     *
     * @param strokeColor the stroke color.
     */
    public void setStrokeColor(String strokeColor) {
        strokeColorProperty.setValue(strokeColor);
    }

    /**
     * Gets the stroke position.
     *
     * @return the stroke position.
     */
    public StrokePosition getStrokePosition() {
        // The position is stored as its string value and turned back into an enum on read, so
        // getValue and fromValue must stay matched.
        return StrokePosition.fromValue(strokePositionProperty.getValue());
    }

    /**
     * Sets the stroke position.
     *
     * @param strokePosition the stroke position.
     */
    public void setStrokePosition(StrokePosition strokePosition) {
        // A null strokePosition fails here, because its value is read before anything is stored.
        strokePositionProperty.setValue(strokePosition.getValue());
    }

    /**
     * Gets the stroke opacity between 0.0 and 1.0.
     *
     * @return the stroke opacity between 0.0 and 1.0.
     */
    public double getStrokeOpacity() {
        return strokeOpacityProperty.get();
    }

    /**
     * Sets the stroke opacity between 0.0 and 1.0.
     *
     * @param strokeOpacity the stroke opacity between 0.0 and 1.0.
     */
    public void setStrokeOpacity(double strokeOpacity) {
        strokeOpacityProperty.set(strokeOpacity);
    }

    /**
     * Gets the stroke width in pixels.
     *
     * @return the stroke width in pixels.
     */
    public double getStrokeWeight() {
        // The weight is a double, so a fractional width such as 1.5 pixels is kept.
        return strokeWeightProperty.get();
    }

    /**
     * Sets the stroke width in pixels.
     *
     * @param strokeWeight the stroke width in pixels.
     */
    public void setStrokeWeight(double strokeWeight) {
        strokeWeightProperty.set(strokeWeight);
    }

    /**
     * Gets the zIndex compared to other polys.
     *
     * @return the zIndex compared to other polys.
     */
    public double getZIndex() {
        // zIndex is held as a double; a shape with 2.0 is drawn above one with 1.0.
        return zIndexProperty.get();
    }

    /**
     * Sets the zIndex compared to other polys.
     *
     * @param zIndex the zIndex compared to other polys.
     */
    public void setZIndex(double zIndex) {
        zIndexProperty.set(zIndex);
    }

}
