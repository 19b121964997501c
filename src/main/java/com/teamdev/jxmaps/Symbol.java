package com.teamdev.jxmaps;

/**
 * Defines an icon that can be used in any MVCObject that displays an icon such as a Marker.
 */
public class Symbol extends MapObject {

    @JxMapsProperty
    private final Point.Property anchor = new Point.Property("anchor");

    /**
     * This is the label position, in the same coordinates as the anchor.
     */
    @JxMapsProperty
    private final Point.Property labelOrigin = new Point.Property("labelOrigin");

    /**
     * The value is a CSS color string, stored without validation here.
     */
    @JxMapsProperty
    private final StringProperty fillColor = new StringProperty("fillColor");

    @JxMapsProperty
    private final StringProperty strokeColor = new StringProperty("strokeColor");

    /**
     * This is the path string for a custom shape. It shares the JS key "path" with
     * standardSymbolPath below, and the two setPath overloads fill different fields bound to that
     * same key.
     */
    @JxMapsProperty
    private final StringProperty path = new StringProperty("path");

    /**
     * This holds a StandardSymbol's integer value under the key "path". getPath reads only the
     * string field above.
     */
    @JxMapsProperty
    private final IntegerProperty standardSymbolPath = new IntegerProperty("path");

    /**
     * Opacity values are stored as given; nothing here limits them to 0..1.
     */
    @JxMapsProperty
    private final DoubleProperty fillOpacity = new DoubleProperty("fillOpacity");

    @JxMapsProperty
    private final DoubleProperty rotation = new DoubleProperty("rotation");

    @JxMapsProperty
    private final DoubleProperty scale = new DoubleProperty("scale");

    @JxMapsProperty
    private final DoubleProperty strokeOpacity = new DoubleProperty("strokeOpacity");

    @JxMapsProperty
    private final DoubleProperty strokeWeight = new DoubleProperty("strokeWeight");

    /**
     * The map argument is ignored; the result is the same as the no-arg constructor.
     */
    @Deprecated
    public Symbol(Map map) {
        this();
    }

    public Symbol() {}

    /**
     * Disposition of the 'tip' of the symbol, relative to the marker. The origin is placed at the top left of the
     * anchor, so to position the tip a x pixels across and y pixels down from the top-left corner, the anchor should
     * be set to (x, y). For symbols referencing an image (path not specified) the anchor is specified relative to
     * the scaledSize property of the symbol. It is specified in pixel units if scaledSize is unspecified.
     *
     * @return symbol anchor
     */
    public Point getAnchor() {
        return anchor.get();
    }

    public void setAnchor(Point anchor) {
        this.anchor.set(anchor);
    }

    /**
     * Disposition of the label, relative to anchor. The origin is placed at the top left of the anchor, so to position
     * the label x pixels across and y pixels down from the top-left corner, the anchor should be set to (x, y). For
     * symbols referencing an image (path not specified) the anchor is specified relative to the scaledSize property of
     * the symbol. It is specified in pixel units if scaledSize is unspecified.
     *
     * @return symbol label origin
     */
    public Point getLabelOrigin() {
        return labelOrigin.get();
    }

    public void setLabelOrigin(Point labelOrigin) {
        this.labelOrigin.set(labelOrigin);
    }

    /**
     * The symbol's fill color. All CSS3 colors are supported except for extended named colors.
     *
     * @return symbol's fill color
     */
    public String getFillColor() {
        return fillColor.getValue();
    }

    public void setFillColor(String fillColor) {
        this.fillColor.setValue(fillColor);
    }

    /**
     * The symbol's stroke color. All CSS3 colors are supported except for extended named colors.
     *
     * @return symbol's stroke color
     */
    public String getStrokeColor() {
        return strokeColor.getValue();
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor.setValue(strokeColor);
    }

    /**
     * The symbol path.
     *
     * @return symbol path
     */
    public String getPath() {
        return path.getValue();
    }

    public void setPath(String path) {
        this.path.setValue(path);
    }

    public void setPath(StandardSymbol symbol) {
        // This stores symbol.getValue() in the integer field. A null symbol throws
        // NullPointerException.
        this.standardSymbolPath.set(symbol.getValue());
    }

    /**
     * The symbol's fill opacity.
     *
     * @return symbol's fill opacity
     */
    public double getFillOpacity() {
        return fillOpacity.get();
    }

    public void setFillOpacity(double fillOpacity) {
        this.fillOpacity.set(fillOpacity);
    }

    /**
     * The symbol's clockwise rotation in degrees.
     *
     * @return symbol's clockwise rotation in degrees
     */
    public double getRotation() {
        return rotation.get();
    }

    public void setRotation(double rotation) {
        this.rotation.set(rotation);
    }

    /**
     * The symbol's scale.
     *
     * @return symbol's scale
     */
    public double getScale() {
        return scale.get();
    }

    public void setScale(double scale) {
        this.scale.set(scale);
    }

    /**
     * The symbol's stroke opacity.
     *
     * @return symbol's stroke opacity
     */
    public double getStrokeOpacity() {
        return strokeOpacity.get();
    }

    public void setStrokeOpacity(double strokeOpacity) {
        this.strokeOpacity.set(strokeOpacity);
    }

    /**
     * The symbol's stroke weight.
     *
     * @return symbol's stroke weight.
     */
    public double getStrokeWeight() {
        return strokeWeight.get();
    }

    public void setStrokeWeight(double strokeWeight) {
        this.strokeWeight.set(strokeWeight);
    }

    /**
     * Represents the {@link Symbol} object property type.
     *
     * @see Symbol
     */
    public static class Property extends MapObjectProperty<Symbol> {

        protected Property(String name) {
            // Each property starts with its own fresh Symbol.
            super(name, new Symbol());
        }

    }

}
