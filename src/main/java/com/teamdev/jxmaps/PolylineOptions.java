package com.teamdev.jxmaps;

/**
 * Holds option values under the google.maps.PolylineOptions key names. Polyline.setOptions
 * converts them through createJSValue(map), so building one needs no map.
 */
public class PolylineOptions extends MapObject {

    @JxMapsProperty private final BooleanProperty clickableProperty = new BooleanProperty("clickable");
    @JxMapsProperty private final BooleanProperty draggableProperty = new BooleanProperty("draggable");
    @JxMapsProperty private final BooleanProperty editableProperty = new BooleanProperty("editable");
    @JxMapsProperty private final BooleanProperty visibleProperty = new BooleanProperty("visible");
    @JxMapsProperty private final BooleanProperty geodesicProperty = new BooleanProperty("geodesic");
    /**
     * Stroke weight and opacity are stored as doubles and are not range-checked here.
     */
    @JxMapsProperty private final DoubleProperty strokeWeightProperty = new DoubleProperty("strokeWeight");
    @JxMapsProperty private final DoubleProperty strokeOpacityProperty = new DoubleProperty("strokeOpacity");
    @JxMapsProperty private final DoubleProperty zIndexProperty = new DoubleProperty("zIndex");
    @JxMapsProperty private final StringProperty strokeColorProperty = new StringProperty("strokeColor");
    /**
     * A polyline has a single one-dimensional path, unlike PolygonOptions, which holds a
     * two-dimensional array of rings.
     */
    @JxMapsProperty private final LatLng.ArrayProperty pathProperty = new LatLng.ArrayProperty("path");
    /**
     * Icon sequences are stored as an array and written under the "icons" key.
     */
    @JxMapsProperty private final IconSequence.ArrayProperty iconsProperty = new IconSequence.ArrayProperty("icons");

    /**
     * All properties start at their defaults until set.
     */
    public PolylineOptions() {
        // Nothing to do
    }

    /**
     * The map argument is ignored; this is the same as the no-argument constructor.
     */
    @Deprecated
    public PolylineOptions(@SuppressWarnings("UnusedParameters") Map map) {
        this();
    }

    /**
     * Property class that holds a {@code PolylineOptions} value.
     */
    public static class Property extends MapObjectProperty<PolylineOptions> {
        /**
         * Creates property object.
         * @param name The name of property
         */
        protected Property(String name) {
            // The property starts with a fresh, default PolylineOptions rather than null.
            super(name, new PolylineOptions());
        }
    }

    /**
     * Gets whether polyline events capture mouse clicks.
     * @return whether polyline is clickable
     */
    public boolean getClickable() {
        return clickableProperty.get();
    }

    /**
     * Sets whether polyline events capture mouse clicks.
     * @param value whether polyline is clickable
     */
    public void setClickable(boolean value) {
        clickableProperty.set(value);
    }

    /**
     * Gets whether polyline is draggable.
     * @return whether polyline is draggable
     */
    public boolean getDraggable() {
        return draggableProperty.get();
    }

    /**
     * Sets whether polyline is draggable.
     * @param value whether polyline is draggable
     */
    public void setDraggable(boolean value) {
        draggableProperty.set(value);
    }

    /**
     * Returns whether the polyline can be edited by dragging its vertices.
     */
    public boolean getEditable() {
        return editableProperty.get();
    }

    /**
     * Sets whether polyline is editable.
     * @param value whether polyline is editable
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
     * Gets whether polyline visible or not.
     * @return whether polyline is visible
     */
    public boolean getVisible() {
        return visibleProperty.get();
    }

    /**
     * Sets whether polyline visible or not.
     * @param value whether polyline is visible
     */
    public void setVisible(boolean value) {
        visibleProperty.set(value);
    }

    /**
     * Gets the {@link IconSequence}s to be rendered along the polyline.
     * @return An array of {@link IconSequence}s
     */
    public IconSequence[] getIcons() {
        return iconsProperty.get();
    }

    /**
     * Sets the {@link IconSequence}s to be rendered along the polyline.
     * @param icons array of {@link IconSequence}s
     */
    public void setIcons(IconSequence[] icons) {
        iconsProperty.set(icons);
    }

    /**
     * Gets the ordered Sequence of coordinates that designate the polyline's vertices.
     * @return the path of polyline
     */
    public LatLng[] getPath() {
        return pathProperty.get();
    }

    /**
     * Sets the ordered Sequence of coordinates that designate the polyline's vertices.
     * @param value the path of polyline
     */
    public void setPath(LatLng[] value) {
        pathProperty.set(value);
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
     * Gets the value used to specify the order in which this polyline
     * appears in relation to other polylines.
     * @return z index
     */
    public double getZIndex() {
        return zIndexProperty.get();
    }

    /**
     * Sets the value used to specify the order in which this polyline
     * appears in relation to other polylines.
     * @param value z index
     */
    public void setZIndex(double value) {
        zIndexProperty.set(value);
    }

}
