package com.teamdev.jxmaps;

/**
 * Holds option values under the google.maps.PolygonOptions key names. Polygon.setOptions converts
 * them through createJSValue(map), so building one needs no map.
 */
public class PolygonOptions extends MapObject {

    /**
     * Each string is the exact key written into the JS options object, so renaming it changes
     * which option Maps receives.
     */
    @JxMapsProperty private final BooleanProperty clickableProperty = new BooleanProperty("clickable");
    @JxMapsProperty private final BooleanProperty draggableProperty = new BooleanProperty("draggable");
    @JxMapsProperty private final BooleanProperty editableProperty = new BooleanProperty("editable");
    @JxMapsProperty private final BooleanProperty visibleProperty = new BooleanProperty("visible");
    @JxMapsProperty private final BooleanProperty geodesicProperty = new BooleanProperty("geodesic");
    @JxMapsProperty private final DoubleProperty strokeWeightProperty = new DoubleProperty("strokeWeight");
    /**
     * Opacity is documented as 0.0 to 1.0, but this class does not enforce that range.
     */
    @JxMapsProperty private final DoubleProperty fillOpacityProperty = new DoubleProperty("fillOpacity");
    @JxMapsProperty private final DoubleProperty strokeOpacityProperty = new DoubleProperty("strokeOpacity");
    /**
     * zIndex is stored as a double, although the JS side orders overlays by it.
     */
    @JxMapsProperty private final DoubleProperty zIndexProperty = new DoubleProperty("zIndex");
    @JxMapsProperty private final StringProperty strokeColorProperty = new StringProperty("strokeColor");
    @JxMapsProperty private final StringProperty fillColorProperty = new StringProperty("fillColor");
    @JxMapsProperty private final StringProperty strokePositionProperty = new StringProperty("strokePosition");
    /**
     * Paths are two-dimensional: the outer array holds rings and each inner array holds one ring's
     * vertices, e.g. new LatLng[2][4] is two rings of four points.
     */
    @JxMapsProperty private final LatLng.Array2DProperty pathsProperty = new LatLng.Array2DProperty("paths");

    public PolygonOptions() {
        // Nothing to do

    }
    /**
     * The map argument is ignored; this is the same as the no-argument constructor.
     */
    @Deprecated
    public PolygonOptions(@SuppressWarnings("UnusedParameters") Map map) {
        this();
    }

    /**
     * Gets whether polygon events capture mouse clicks.
     * @return whether polygon is clickable
     */
    public boolean getClickable() {
        return clickableProperty.get();
    }

    /**
     * Sets whether polygon events capture mouse clicks.
     * @param value whether polygon is clickable
     */
    public void setClickable(boolean value) {
        clickableProperty.set(value);
    }

    /**
     * Gets whether polygon is draggable.
     * @return whether polygon is draggable
     */
    public boolean getDraggable() {
        return draggableProperty.get();
    }

    /**
     * Sets whether polygon is draggable.
     * @param value whether polygon is draggable
     */
    public void setDraggable(boolean value) {
        draggableProperty.set(value);
    }

    /**
     * Returns whether the polygon can be edited by dragging its vertices.
     */
    public boolean getEditable() {
        return editableProperty.get();
    }

    /**
     * Sets whether polygon is editable.
     * @param value whether polygon is editable
     */
    public void setEditable(boolean value) {
        editableProperty.set(value);
    }

    /**
     * Gets whether edges should be a shortest distance on the surface of earth instead of straight lines in the projection.
     * @return whether edges should be geodesics
     */
    public boolean getGeodesic() {
        return geodesicProperty.get();
    }

    /**
     * Sets whether edges should be a shortest distance on the surface of earth instead of straight lines in the projection.
     * @param value whether edges should be geodesics
     */
    public void setGeodesic(boolean value) {
        geodesicProperty.set(value);
    }

    /**
     * Gets whether polygon visible or not.
     * @return whether polygon is visible
     */
    public boolean getVisible() {
        return visibleProperty.get();
    }

    /**
     * Sets whether polygon visible or not.
     * @param value whether polygon is visible
     */
    public void setVisible(boolean value) {
        visibleProperty.set(value);
    }

    /**
     * Gets the ordered Sequence of coordinates that designate the polygon's vertices.
     * @return the paths of polygon
     */
    public LatLng[][] getPaths() {
        return pathsProperty.get();
    }

    /**
     * Sets the ordered Sequence of coordinates that designate the polygon's vertices.
     * @param value the paths of polygon
     */
    public void setPaths(LatLng[][] value) {
        pathsProperty.set(value);
    }

    /**
     * Gets the stroke color in HTML hex style, e.g. "#FF0000".
     * @return stroke color
     */
    public String getStrokeColor() {
        // String options use getValue/setValue, while boolean and double options use get/set.
        return strokeColorProperty.getValue();
    }

    /**
     * Sets the stroke color in HTML hex style, e.g. "#FF0000".
     * @param value stroke color
     */
    public void setStrokeColor(String value) {
        strokeColorProperty.setValue(value);
    }

    /**
     * Gets the fill color in HTML hex style, e.g. "#FF0000".
     * @return fill color
     */
    public String getFillColor() {
        return fillColorProperty.getValue();
    }

    /**
     * Sets the fill color in HTML hex style, e.g. "#FF0000".
     * @param value fill color
     */
    public void setFillColor(String value) {
        fillColorProperty.setValue(value);
    }

    /**
     * Gets the stroke width in pixels.
     * @return stroke width
     */
    public double getStrokeWeight() {
        return strokeWeightProperty.get();
    }

    /**
     * Sets the stroke width in pixels.
     * @param value stroke width to set
     */
    public void setStrokeWeight(double value) {
        strokeWeightProperty.set(value);
    }

    /**
     * Gets the stroke opacity between 0.0 and 1.0.
     * @return stroke opacity
     */
    public double getStrokeOpacity() {
        return strokeOpacityProperty.get();
    }

    /**
     * Sets the stroke opacity between 0.0 and 1.0.
     * @param value stroke opacity to set
     */
    public void setStrokeOpacity(double value) {
        strokeOpacityProperty.set(value);
    }

    /**
     * Gets the fill opacity between 0.0 and 1.0
     * @return fill opacity
     */
    public double getFillOpacity() {
        return fillOpacityProperty.get();
    }

    /**
     * Sets the fill opacity between 0.0 and 1.0
     * @param value fill opacity
     */
    public void setFillOpacity(double value) {
        fillOpacityProperty.set(value);
    }

    /**
     * Gets the value used to specify the order in which this polygon
     * appears in relation to other polygons.
     * @return z index
     */
    public double getZIndex() {
        return zIndexProperty.get();
    }

    /**
     * Sets the value used to specify the order in which this polygon
     * appears in relation to other polygons.
     * @param value z index
     */
    public void setZIndex(double value) {
        zIndexProperty.set(value);
    }

    /**
     * Gets the {@link StrokePosition} defines where the stroke is positioned in relation to the polygon path.
     * @return the {@link StrokePosition}
     */
    public StrokePosition getStrokePosition() {
        // Converts the stored label back to the enum; the result for an unset or unknown label is
        // whatever StrokePosition.fromValue returns.
        return StrokePosition.fromValue(strokePositionProperty.getValue());
    }

    /**
     * Sets the {@link StrokePosition} defines where the stroke is positioned in relation to the polygon path.
     * @param value the {@link StrokePosition}
     */
    public void setStrokePosition(StrokePosition value) {
        // A null value throws NullPointerException, because only the enum's label string is
        // stored.
        strokePositionProperty.setValue(value.getValue());
    }
}
