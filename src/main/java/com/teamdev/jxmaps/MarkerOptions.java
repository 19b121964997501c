package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * JavaScript specific class that is used to setup the appearance
 * of the marker.
 *
 * @see Marker
 *
 */
public class MarkerOptions extends MapObject {

    /**
     * Every field here is exchanged with JavaScript under the key given in its constructor. These
     * names must match the keys the marker expects.
     */
    @JxMapsProperty
    private final Point.Property anchorPointProperty = new Point.Property("anchorPoint");
    @JxMapsProperty
    private final BooleanProperty clickableProperty = new BooleanProperty("clickable");
    @JxMapsProperty
    private final BooleanProperty draggableProperty = new BooleanProperty("draggable");
    @JxMapsProperty
    private final BooleanProperty optimizedProperty = new BooleanProperty("optimized");
    @JxMapsProperty
    private final BooleanProperty crossOnDragProperty = new BooleanProperty("crossOnDrag");
    @JxMapsProperty
    private final BooleanProperty visibleProperty = new BooleanProperty("visible");
    @JxMapsProperty
    private final StringProperty titleProperty = new StringProperty("title");
    @JxMapsProperty
    private final StringProperty cursorProperty = new StringProperty("cursor");
    @JxMapsProperty
    private final DoubleProperty opacityProperty = new DoubleProperty("opacity");
    @JxMapsProperty
    private final DoubleProperty zIndexProperty = new DoubleProperty("zIndex");
    @JxMapsProperty
    private final LatLng.Property positionProperty = new LatLng.Property("position");
    /**
     * Animation is stored as its string value, not as the enum.
     */
    @JxMapsProperty
    private final StringProperty animationProperty = new StringProperty("animation");
    @JxMapsProperty
    private final Attribution.Property attributionProperty = new Attribution.Property("attribution");
    @JxMapsProperty
    private final MarkerPlace.Property placeProperty = new MarkerPlace.Property("place");
    @JxMapsProperty
    private final MarkerShape.Property shapeProperty = new MarkerShape.Property("shape");
    /**
     * This field and labelProperty both use the key "label". setLabelString fills this one and
     * setLabel fills the other.
     */
    @JxMapsProperty
    private final StringProperty labelStringProperty = new StringProperty("label");
    /**
     * This field, iconSymbolProperty and iconProperty all use the key "icon". setIconString,
     * setIconSymbol and setIcon each fill a different one.
     */
    @JxMapsProperty
    private final StringProperty iconStringProperty = new StringProperty("icon");
    @JxMapsProperty
    private final MarkerLabel.Property labelProperty = new MarkerLabel.Property("label");
    @JxMapsProperty
    private final Symbol.Property iconSymbolProperty = new Symbol.Property("icon");
    @JxMapsProperty
    private final Icon.Property iconProperty = new Icon.Property("icon");
    
    /**
     * Creates marker options and caches all properties.
     */
    public MarkerOptions() {
        // Cache all properties to keep objects in internals.
        cacheProperties();
    }

    /**
     * The map argument is ignored, so this is the same as the no-argument constructor.
     */
    @Deprecated
    public MarkerOptions(Map map){
        this();
        // Don't need to attach to map by this constructor.
    }
    
    public Point getAnchorPoint() {
        return anchorPointProperty.get();
    }

    /**
     * Sets the anchor point of the marker.
     *
     * @param anchorPoint the anchor point to set.
     */
    public void setAnchorPoint(Point anchorPoint) {
        anchorPointProperty.set(anchorPoint);
    }
    
    /**
     * Returns the clickable property.
     */
    public boolean getClickable() {
        return clickableProperty.get();
    }


    /**
     * Sets the clickable property.
     *
     * @param clickable clickable property to set.
     */
    public void setClickable(boolean clickable) {
        clickableProperty.set(clickable);
    }
    
    /**
     * If true, the marker can be dragged.
     * 
     * @return draggable property
     */
    public boolean getDraggable() {
        return draggableProperty.get();
    }

    /**
     * Sets the draggable property.
     *
     * @param draggable draggable property to set.
     */
    public void setDraggable(boolean draggable) {
        draggableProperty.set(draggable);
    }
    
    public boolean getCrossOnDrag() {
        return crossOnDragProperty.get();
    }
    
    /**
     * If false, disables cross that appears beneath the marker when dragging.
     */
    public void setCrossOnDrag(boolean crossOnDrag) {
        crossOnDragProperty.set(crossOnDrag);
    }
    
    public boolean getOptimized() {
        return optimizedProperty.get();
    }
    
    /**
     * Sets whether optimized rendering is used for the marker.
     * 
     * @param optimized optimization property to set.
     */
    public void setOptimized(boolean optimized) {
        optimizedProperty.set(optimized);
    }
    
    /**
     * True if the Marker is visible.
     *
     * @return the visible property.
     */
    public boolean getVisible() {
        return visibleProperty.get();
    }

    /**
     * Sets the visible property of this marker.
     *
     * @param visible visibility property.
     */
    public void setVisible(boolean visible) {
        visibleProperty.set(visible);
    }
    
    /**
     * The mouse cursor type to display
     * when the mouse pointer is over the marker.
     */
    public String getCursor() {
        return cursorProperty.getValue();
    }

    /**
     * Sets the mouse cursor.
     *
     * @param cursor the new type of cursor.
     */
    public void setCursor(String cursor) {
        cursorProperty.setValue(cursor);
    }
    
    /**
     * The title attribute of the marker.
     */
    public String getTitle() {
        return titleProperty.getValue();
    }

    /**
     * Sets the title attribute of the marker.
     *
     * @param title new title for this marker.
     */
    public void setTitle(String title) {
        titleProperty.setValue(title);
    }
    
    /**
     * The opacity, in the [0.0,1.0] range.
     */
    public double getOpacity() {
        return opacityProperty.get();
    }

    /**
     * The opacity, in the [0.0,1.0] interval.
     *
     * @param opacity the opacity to set.
     */
    public void setOpacity(double opacity) {
        opacityProperty.set(opacity);
    }
    
    /**
     * Returns the zIndex property of this marker.
     */
    public double getZIndex() {
        return zIndexProperty.get();
    }

    /**
     * Sets the zIndex property of this marker.
     *
     * @param zIndex new zIndex property.
     */
    public void setZIndex(double zIndex) {
        zIndexProperty.set(zIndex);
    }

    public LatLng getPosition() {
        return positionProperty.get();
    }

    /**
     * The initial position of the Marker.
     *
     * @param position the position to set.
     */
    public void setPosition(LatLng position) {
        positionProperty.set(position);
    }
    
    /**
     * Animations that can be played on a marker Animation.
     *
     * @see Animation
     *
     * @return returns the animation that was set.
     */
    public Animation getAnimation() {
        // Converts the stored string back through Animation.fromValue, so the result for an unset
        // value depends on that method.
        return Animation.fromValue(animationProperty.getValue());
    }

    /**
     * Sets animations that can be played on a marker {@link Animation}.
     *
     * @param animation the animation to set.
     */
    public void setAnimation(Animation animation) {
        // A null animation throws NullPointerException here.
        animationProperty.setValue(animation.getValue());
    }

    public Attribution getAttribution() {
        return attributionProperty.get();
    }

    public void setAttribution(Attribution attribution) {
        attributionProperty.set(attribution);
    }

    /**
     * Returns the place associated with the marker.
     * 
     * @return returns the MarkerPlace object.
     */
    public MarkerPlace getPlace() {
        return placeProperty.get();
    }

    /**
     * Sets the place associated with the marker.
     *
     * @param markerPlace the MarkerPlace object to set.
     */
    public void setPlace(MarkerPlace markerPlace) {
        placeProperty.set(markerPlace);
    }

    public MarkerShape getShape() {
        return shapeProperty.get();
    }

    /**
     * Sets the shape of the marker.
     *
     * @param shape the MarkerShape to set.
     */
    public void setShape(MarkerShape shape) {
        shapeProperty.set(shape);
    }
    
    /**
     * Returns the icon of the marker.
     */
    public Icon getIcon() {
        // Returns only the Icon form. An icon given as a string or a symbol is read through
        // getIconString or getIconSymbol.
        return iconProperty.get();
    }

    /**
     * Sets the icon of the marker.
     *
     * @param icon the icon to set.
     */
    public void setIcon(Icon icon) {
        iconProperty.set(icon);
    }

    /**
     * Returns only the string form. An icon set through setIcon or setIconSymbol is not returned
     * here.
     */
    public String getIconString() {
        return iconStringProperty.getValue();
    }
    
    /**
     * Sets the icon of the marker as a string.
     *
     * @param icon the icon string.
     */
    public void setIconString(String icon) {
        iconStringProperty.setValue(icon);
    }

    @Nullable
    public Symbol getIconSymbol() {
        // May return null, per its annotation.
        return iconSymbolProperty.get();
    }

    /**
     * Sets an icon symbol to use.
     *
     * @param iconSymbol the icon to set.
     */
    public void setIconSymbol(Symbol iconSymbol) {
        iconSymbolProperty.set(iconSymbol);
    }

    /**
     * Returns only the object form. A label set with setLabelString is read through
     * getLabelString.
     */
    public MarkerLabel getLabel() {
        return labelProperty.get();
    }
    
    /**
     * Sets the label to be placed on the marker.
     * 
     * @param label a new MarkerLabel object for this marker.
     */
    public void setLabel(MarkerLabel label) {
        labelProperty.set(label);
    }

    public String getLabelString() {
        return labelStringProperty.getValue();
    }
    
    /**
     * Sets the label to be placed on the marker.
     *
     * @param label the label to set.
     */
    public void setLabelString(String label) {
        labelStringProperty.setValue(label);
    }

    /**
     * Each Property gets its own new MarkerOptions as its template. Because that constructor calls
     * cacheProperties, creating a Property also caches.
     */
    public static class Property extends MapObjectProperty<MarkerOptions> {
        protected Property(String name) {
            super(name, new MarkerOptions());
        }
    }
}
