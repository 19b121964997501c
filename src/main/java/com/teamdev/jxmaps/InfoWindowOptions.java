package com.teamdev.jxmaps;

/**
 * The info window options
 */
public class InfoWindowOptions extends MapObject {
    /**
     * The text string or DOM element of the {@link InfoWindow}.
     * Note that this can be a text string with or without HTML formatting.
     * To ensure backwards compatibility, if you use an HTML document,
     * it must be contained in a single node.
     */
    @JxMapsProperty
    private final StringProperty content = new StringProperty("content");

    /**
     * Disable auto-pan on {@link InfoWindow#open(Map)}.
     * Auto-pan occurs if the {@link InfoWindow} is out of view when it opens.
     */
    @JxMapsProperty
    private final BooleanProperty disableAutoPan = new BooleanProperty("disableAutoPan");

    /**
     * Maximum width of the {@link InfoWindow}, regardless of content's width.
     * This value is only considered if it is set before a call to
     * {@link InfoWindow#open(Map)}. To change the maximum width when changing content,
     * call {@link InfoWindow#open(Map)}, {@link InfoWindow#setOptions(InfoWindowOptions)}, and
     * then {@link InfoWindow#setContent(String)}.
     */
    @JxMapsProperty
    private final DoubleProperty maxWidth = new DoubleProperty("maxWidth");

    /**
     * All {@link InfoWindow}s are displayed on the map in order of their zIndex,
     * with higher values displaying in front of {@link InfoWindow}s with lower values.
     * By default, {@link InfoWindow}s are displayed according to their latitude,
     * with {@link InfoWindow}s of lower latitudes appearing in front of
     * {@link InfoWindow}s at higher latitudes. {@link InfoWindow}s are always displayed
     * in front of markers.
     */
    @JxMapsProperty
    private final DoubleProperty zIndex = new DoubleProperty("zIndex");

    /**
     * The LatLng at which to display this {@link InfoWindow}.
     * If the {@link InfoWindow} is opened with an anchor, the anchor's position will be used instead.
     */
    @JxMapsProperty
    private LatLng.Property position = new LatLng.Property("position");

    /**
     * The offset, in pixels, of the tip of the info window from the point on
     * the map at whose geographical coordinates the {@link InfoWindow} is anchored.
     * If an {@link InfoWindow} is opened with an anchor,
     * the pixelOffset will be calculated from the top-center of the anchor's bounds.
     */
    @JxMapsProperty
    private Size.Property pixelOffset = new Size.Property("pixelOffset");

    /**
     * Creates new {@link InfoWindowOptions} object.
     */
    public InfoWindowOptions() {

    }

    /**
     * Creates new {@link InfoWindowOptions} object.
     *
     * @param internalUseConstructor for internal use (the constructor stub)
     */
    @Deprecated
    public InfoWindowOptions(Map internalUseConstructor) {
        // The map argument is ignored; same as the no-argument constructor.
        this();
    }

    /**
     * Returns the content of the {@link InfoWindow}.
     * The text string or DOM element of the {@link InfoWindow}.
     * Note that this can be a text string with or without HTML formatting.
     * To ensure backwards compatibility, if you use an HTML document,
     * it must be contained in a single node.
     */
    public String getContent() {
        // Returns the stored option text only; the content shown by an open window is read through
        // InfoWindow.getContent.
        return content.getValue();
    }

    /**
     * Sets the text string or DOM element of the {@link InfoWindow}.
     * Note that this can be a text string with or without HTML formatting.
     * To ensure backwards compatibility, if you use an HTML document,
     * it must be contained in a single node.
     *
     * @param value the text string or DOM element of the {@link InfoWindow}
     */
    public void setContent(String value) {
        // Only a string can be set from Java, so HTML content travels as markup text rather than
        // as a DOM element.
        content.setValue(value);
    }

    /**
     * Get whether auto-pan on open is disabled.
     * Auto-pan occurs if the {@link InfoWindow} is out of view when it opens.
     */
    public boolean getDisableAutoPan() {
        // Primitive result: callers cannot tell an unset flag from an explicit false.
        return disableAutoPan.get();
    }

    /**
     * Disable auto-pan on open. By default, the info window will
     * pan the map so that it is fully visible when it opens.
     * Auto-pan occurs if the {@link InfoWindow} is out of view when it opens.
     *
     * @param value the auto-pan on open value
     */
    public void setDisableAutoPan(boolean value) {
        // True keeps the map still when the window opens off-screen; auto-panning applies only
        // while this is left false.
        disableAutoPan.set(value);
    }

    /**
     * Get maximum width, in pixels, of the {@link InfoWindow},
     * regardless of content's width.
     * <p>
     * This value is only considered if it is set before a call to
     * {@link InfoWindow#open(Map)}.
     *
     * @return the maximum width value in pixels
     */
    public double getMaxWidth() {
        // Primitive double in pixels; callers see no separate unset state.
        return maxWidth.get();
    }

    /**
     * Sets maximum width, in pixels, of the {@link InfoWindow},
     * regardless of content's width.
     * <p>
     * This value is only considered if it is set before a call to
     * {@link InfoWindow#open(Map)}.
     *
     * @param value the maximum width to set in pixels
     */
    public void setMaxWidth(double value) {
        maxWidth.set(value);
    }

    /**
     * All {@link InfoWindow}s are displayed on the map in order of their zIndex,
     * with higher values displaying in front of {@link InfoWindow}s with lower values.
     * By default, {@link InfoWindow}s are displayed according to their latitude,
     * with {@link InfoWindow}s of lower latitudes appearing in front of
     * {@link InfoWindow}s at higher latitudes. {@link InfoWindow}s are always displayed
     * in front of markers.
     */
    public double getZIndex() {
        return zIndex.get();
    }

    /**
     * All {@link InfoWindow}s are displayed on the map in order of their zIndex,
     * with higher values displaying in front of {@link InfoWindow}s with lower values.
     * By default, {@link InfoWindow}s are displayed according to their latitude,
     * with {@link InfoWindow}s of lower latitudes appearing in front of
     * {@link InfoWindow}s at higher latitudes. {@link InfoWindow}s are always displayed
     * in front of markers.
     *
     * @param value the {@link InfoWindow} zIndex
     */
    public void setZIndex(double value) {
        // This reads and writes only the value held by these options; InfoWindow.getZIndex asks
        // the live window instead.
        zIndex.set(value);
    }

    /**
     * The offset, in pixels, of the tip of the {@link InfoWindow} from the point
     * on the map at whose geographical coordinates the {@link InfoWindow}
     * is anchored.
     * If an {@link InfoWindow} is opened with an anchor,
     * the pixelOffset will be calculated from the top-center of the anchor's bounds.
     *
     * @return the {@link InfoWindow} pixel offset
     */
    public Size getPixelOffset() {
        return pixelOffset.get();
    }

    /**
     * The offset, in pixels, of the tip of the {@link InfoWindow} from the point
     * on the map at whose geographical coordinates the {@link InfoWindow}
     * is anchored.
     * If an {@link InfoWindow} is opened with an anchor,
     * the pixelOffset will be calculated from the top-center of the anchor's bounds.
     *
     * @param value the {@link InfoWindow} pixel offset to set
     */
    public void setPixelOffset(Size value) {
        // A Size, not a Point: width shifts the tip horizontally and height vertically, measured
        // from the anchor point.
        pixelOffset.set(value);
    }

    /**
     * The {@link LatLng} at which to display this {@link InfoWindow}.
     * If the {@link InfoWindow} is opened with an anchor, the anchor's position will be used instead.
     *
     * @return the {@code InfoWindow} position
     */
    public LatLng getPosition() {
        // When no position was set, this returns a LatLng at (0, 0), not null, so an unset
        // position looks like that coordinate. A set position comes back as a copy.
        return position.get();
    }

    /**
     * The {@link LatLng} at which to display this {@link InfoWindow}.
     * If the {@link InfoWindow} is opened with an anchor, the anchor's position will be used instead.
     *
     * @param value the {@link InfoWindow} position to set
     */
    public void setPosition(LatLng value) {
        // The instance is stored without copying; null clears it, and getPosition() then reports
        // (0, 0) again.
        position.set(value);
    }
}
