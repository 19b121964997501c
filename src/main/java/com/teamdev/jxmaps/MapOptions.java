package com.teamdev.jxmaps;

/**
 * MVC object represent map options, it's object properties map to option fields of com.teamdev.jxmaps.MapOptions structure, that describe the initial properties of MAP
 *
 */
public class MapOptions extends MapObject {
  @JxMapsProperty
  private StringProperty backgroundColor = new StringProperty("backgroundColor");

  @JxMapsProperty
  private LatLng.Property center = new LatLng.Property("center");

  @JxMapsProperty
  private BooleanProperty disableDefaultUI = new BooleanProperty("disableDefaultUI");

  @JxMapsProperty
  private BooleanProperty disableDoubleClickZoom = new BooleanProperty("disableDoubleClickZoom");

  @JxMapsProperty
  private StringProperty draggingCursor = new StringProperty("draggingCursor");

  @JxMapsProperty
  private BooleanProperty draggable = new BooleanProperty("draggable");

  @JxMapsProperty
  private StringProperty draggableCursor = new StringProperty("draggableCursor");

  @JxMapsProperty
  private DoubleProperty heading = new DoubleProperty("heading");

  @JxMapsProperty
  private BooleanProperty keyboardShortcuts = new BooleanProperty("keyboardShortcuts");

  @JxMapsProperty
  private BooleanProperty mapMaker = new BooleanProperty("mapMaker");

  @JxMapsProperty
  private DoubleProperty maxZoom = new DoubleProperty("maxZoom");

  @JxMapsProperty
  private DoubleProperty minZoom = new DoubleProperty("minZoom");

  @JxMapsProperty
  private BooleanProperty noClear = new BooleanProperty("noClear");

  @JxMapsProperty
  private BooleanProperty overviewMapControl = new BooleanProperty("overviewMapControl");

  @JxMapsProperty
  private OverviewMapControlOptions.Property overviewMapControlOptions = new OverviewMapControlOptions.Property("overviewMapControlOptions");

  @JxMapsProperty
  private BooleanProperty panControl = new BooleanProperty("panControl");

  @JxMapsProperty
  private PanControlOptions.Property panControlOptions = new PanControlOptions.Property("panControlOptions");

  @JxMapsProperty
  private BooleanProperty rotateControl = new BooleanProperty("rotateControl");

  @JxMapsProperty
  private RotateControlOptions.Property rotateControlOptions = new RotateControlOptions.Property("rotateControlOptions");

  @JxMapsProperty
  private BooleanProperty scaleControl = new BooleanProperty("scaleControl");

  @JxMapsProperty
  private ScaleControlOptions.Property scaleControlOptions = new ScaleControlOptions.Property("scaleControlOptions");

  @JxMapsProperty
  private BooleanProperty streetViewControl = new BooleanProperty("streetViewControl");

  @JxMapsProperty
  private StreetViewControlOptions.Property streetViewControlOptions = new StreetViewControlOptions.Property("streetViewControlOptions");

  @JxMapsProperty
  private BooleanProperty zoomControl = new BooleanProperty("zoomControl");

  @JxMapsProperty
  private ZoomControlOptions.Property zoomControlOptions = new ZoomControlOptions.Property("zoomControlOptions");

  @JxMapsProperty
  private BooleanProperty mapTypeControl = new BooleanProperty("mapTypeControl");

  @JxMapsProperty
  private MapTypeControlOptions.Property mapTypeControlOptions = new MapTypeControlOptions.Property("mapTypeControlOptions");

  /**
   * Kept as a raw string; getMapTypeId wraps it in a new MapTypeId on each call.
   */
  @JxMapsProperty
  private StringProperty mapTypeId = new StringProperty("mapTypeId");

  @JxMapsProperty
  private BooleanProperty scrollWheel = new BooleanProperty("scrollwheel");

  @JxMapsProperty
  private DoubleProperty zoom = new DoubleProperty("zoom");

  @JxMapsProperty
  private DoubleProperty tilt = new DoubleProperty("tilt");

  @JxMapsProperty
  private StreetViewPanorama.Property streetView = new StreetViewPanorama.Property("streetView");

  @JxMapsProperty
  private MapTypeStyle.ArrayProperty styles = new MapTypeStyle.ArrayProperty("styles");

  @JxMapsProperty
  private BooleanProperty clickableIcons = new BooleanProperty("clickableIcons");


  /**
   * Properties reach JS only when createJSValue is called with a map.
   */
  public MapOptions() {
  }

  /**
   * The map argument is ignored; this behaves like the no-argument constructor.
   */
  @Deprecated
  public MapOptions(Map map) {
  }

  /**
   * Returns the background color
   */
  public String getBackgroundColor() {
    return backgroundColor.getValue();
  }

  /**
   * Sets the background color, named or in hex (e.g. "#FFFFFF"). This color will be visible when tiles have not yet loaded as the user pans. This option can only be set when the map is initialized.
   */
  public void setBackgroundColor(String value) {
    backgroundColor.setValue(value);
  }

  /**
   * Returns the initial Map center
   */
  public LatLng getCenter() {
    return center.get();
  }

  /**
   * Sets the initial Map center
   */
  public void setCenter(LatLng value) {
    this.center.set(value);
  }

  /**
   * Returns flag that show enabled or disabled the default UI
   */
  public boolean getDisableDefaultUI() {
    return disableDefaultUI.get();
  }

  /**
   * Enables/disables all default UI. May be overridden individually
   */
  public void setDisableDefaultUI(boolean value) {
    disableDefaultUI.set(value);
  }

  /**
   * Returns flag that show enabled or disabled the double click zoom
   */
  public boolean getDisableDoubleClickZoom() {
    return disableDoubleClickZoom.get();
  }

  /**
   * Set clickableIcons option
   */
  public void setClickableIcons(boolean value) {
    clickableIcons.set(value);
  }

  /**
   * Get clickableIcons option
   */
  public boolean getClickableIcons() {
    return clickableIcons.get();
  }

  /**
   * Enables/disables zoom and center on double click.
   */
  public void setDisableDoubleClickZoom(boolean value) {
    disableDoubleClickZoom.set(value);
  }

  /**
   * Returns true if map dragable
   */
  public boolean getDraggable() {
    return draggable.get();
  }

  /**
   * If false, prevents the map from being dragged. Dragging is enabled by default.
   */
  public void setDraggable(boolean isDraggable) {
    this.draggable.set(isDraggable);
  }

  /**
   * Get name string of dragable cursor
   */
  public String getDraggableCursor() {
    return draggableCursor.getValue();
  }

  /**
   * The name or url of the cursor to display over a draggable map. This property uses the css cursor attribute to change the icon.
   */
  public void setDraggableCursor(String cursorName) {
    draggableCursor.setValue(cursorName);
  }

  /**
   * Get name string of dragging cursor
   */
  public String getDraggingCursor() {
    return draggingCursor.getValue();
  }

  /**
   * The name or url of the cursor to display when the map is being dragged. This property uses the css cursor attribute to change the icon.
   */
  public void setDraggingCursor(String value) {
    draggingCursor.setValue(value);
  }

  /**
   * Get heading option
   */
  public double getHeading() {
    return heading.get();
  }

  /**
   * The heading for aerial imagery in degrees measured clockwise from cardinal direction North. Headings are snapped to the
   * nearest available angle for which imagery is available.
   */
  public void setHeading(double value) {
    this.heading.set(value);
  }

  /**
   * Get keyboard shortcuts flag
   */
  public boolean getKeyboardShortcuts() {
    return keyboardShortcuts.get();
  }

  /**
   * If false, prevents the map from being controlled by the keyboard. Keyboard shortcuts are enabled by default.
   */
  public void setKeyboardShortcuts(boolean value) {
    keyboardShortcuts.set(value);
  }

  /**
   * Get mapMaker flag
   */
  public boolean getMapMaker() {
    return mapMaker.get();
  }

  /**
   * If true, make this map tappable to acquire featureId for Map feature.
   */
  public void setMapMaker(boolean value) {
    this.mapMaker.set(value);
  }

  /**
   * Get max zoom option
   */
  public double getMaxZoom() {
    return maxZoom.get();
  }

  /**
   * The maximum zoom level which will be displayed on the map. If omitted, or set to null, the maximum zoom from the current map type is used instead.
   */
  public void setMaxZoom(double value) {
    maxZoom.set(value);
  }

  /**
   * Get min zoom option
   */
  public double getMinZoom() {
    return minZoom.get();
  }

  /**
   * The minimum zoom level which will be displayed on the map. If omitted, or set to null, the minimum zoom from the current map type is used instead.
   */
  public void setMinZoom(double value) {
    minZoom.set(value);
  }

  /**
   * Get no clear option
   */
  public boolean getNoClear() {
    return noClear.get();
  }

  /**
   * If true, do not clear the contents of the Map Div.
   */
  public void setNoClear(boolean value) {
    noClear.set(value);
  }

  /**
   * Get overview map control
   */
  public boolean getOverviewMapControl() {
    return overviewMapControl.get();
  }

  /**
   * The enabled/disabled state of the Overview Map control.
   */
  public void setOverviewMapControl(boolean value) {
    this.overviewMapControl.set(value);
  }

  /**
   * Get overview map control options
   */
  public OverviewMapControlOptions getOverviewMapControlOptions() {
    return overviewMapControlOptions.get();
  }

  /**
   * Options for the rendering of the Overview Map control.
   */
  public void setOverviewMapControlOptions(OverviewMapControlOptions value) {
    this.overviewMapControlOptions.set(value);
  }

  /**
   * Get pan control
   */
  public boolean getPanControl() {
    return panControl.get();
  }

  /**
   * The enabled/disabled state of the Pan control.
   */
  public void setPanControl(boolean value) {
    this.panControl.set(value);
  }

  /**
   * Get pan control options
   */
  public PanControlOptions getPanControlOptions() {
    return panControlOptions.get();
  }

  /**
   * Options for the rendering of the Pan control.
   */
  public void setPanControlOptions(PanControlOptions value) {
    this.panControlOptions.set(value);
  }

  /**
   * Get rotate control
   */
  public boolean getRotateControl() {
    return rotateControl.get();
  }

  /**
   * The enabled/disabled state of the rotate control.
   */
  public void setRotateControl(boolean value) {
    this.rotateControl.set(value);
  }

  /**
   * Get rotate control options
   */
  public RotateControlOptions getRotateControlOptions() {
    return rotateControlOptions.get();
  }

  /**
   * Options for the rendering of the rotate control.
   */
  public void setRotateControlOptions(RotateControlOptions value) {
    this.rotateControlOptions.set(value);
  }

  /**
   * Get scale control
   */
  public boolean getScaleControl() {
    return scaleControl.get();
  }

  /**
   * The enabled/disabled state of the Scale control.
   */
  public void setScaleControl(boolean value) {
    this.scaleControl.set(value);
  }

  /**
   * Get scale control options
   */
  public ScaleControlOptions getScaleControlOptions() {
    return scaleControlOptions.get();
  }

  /**
   * Options for the rendering of the Scale control.
   */
  public void setScaleControlOptions(ScaleControlOptions value) {
    this.scaleControlOptions.set(value);
  }

  /**
   * Get enable/disable scroll wheel
   */
  public boolean getScrollWheel() {
    return scrollWheel.get();
  }

  /**
   * If false, disables scrollwheel zooming on the map. The scrollwheel is enabled by default.
   */
  public void setScrollWheel(boolean value) {
    this.scrollWheel.set(value);
  }

  /**
   * Get street view panorama
   */
  public StreetViewPanorama getStreetView() {
    return streetView.get();
  }

  /**
   * A StreetViewPanorama to display when the Street View pegman is dropped on the map. If no panorama is specified, a default StreetViewPanorama will be displayed in the map's div when the pegman is dropped.
   */
  public void setStreetView(StreetViewPanorama streetView) {
    this.streetView.set(streetView);
  }

  /**
   * Get enable/disable street view control
   */
  public boolean getStreetViewControl() {
    return streetViewControl.get();
  }

  /**
   * Sets the availability of the Pegman control.
   */
  public void setStreetViewControl(boolean value) {
    this.streetViewControl.set(value);
  }

  /**
   * Get street view control options
   */
  public StreetViewControlOptions getStreetViewControlOptions() {
    return streetViewControlOptions.get();
  }

  /**
   * Sets the initial control options of the Pegman control.
   */
  public void setStreetViewControlOptions(StreetViewControlOptions value) {
    this.streetViewControlOptions.set(value);
  }

  /**
   * Get the styles to apply to each of the default map types.
   */
  public MapTypeStyle[] getStyles() {
    return styles.get();
  }

  /**
   * Set the styles to apply to each of the default map types.
   */
  public void setStyles(MapTypeStyle[] value) {
    this.styles.set(value);
  }

  /**
   * Get tilt map option
   */
  public double getTilt() {
    return tilt.get();
  }

  /**
   * The angle of incidence of the map, in degrees from the viewport plane to the map plane. When 0, the camera points
   * straight down at the ground, and imagery is viewed as a flat plane. When greater than 0 (and if imagery at the specified
   * tilt is available for the current map type), the camera may be tilted up to the specified degree angle, gaining a better view
   * of terrain features.
   * <p>
   * If specified, the tilt property requires a setting for center, and an integral zoom level (a floating-point value will be rounded to its floor value).
   * <p>
   * The current tilt setting can be queried using getTilt().
   */
  public void setTilt(double value) {
    this.tilt.set(value);
  }

  /**
   * Get map zoom option
   */
  public double getZoom() {
    return zoom.get();
  }

  /**
   * Set map zoom option
   */
  public void setZoom(double value) {
    zoom.set(value);
  }

  /**
   * Get enable/disable zoom control
   */
  public boolean getZoomControl() {
    return zoomControl.get();
  }

  /**
   * If true, enables the zoom control on the map.
   */
  public void setZoomControl(boolean value) {
    this.zoomControl.set(value);
  }

  /**
   * Get zoom control options
   */
  public ZoomControlOptions getZoomControlOptions() {
    return zoomControlOptions.get();
  }

  /**
   * The initial control options of the zoom control.
   */
  public void setZoomControlOptions(ZoomControlOptions value) {
    this.zoomControlOptions.set(value);
  }

  /**
   * Get enable/disable map type control
   */
  public boolean getMapTypeControl() {
    return mapTypeControl.get();
  }

  /**
   * If true, enables the map type control on the map.
   */
  public void setMapTypeControl(boolean value) {
    mapTypeControl.set(value);
  }

  /**
   * Get map type id
   */
  public MapTypeId getMapTypeId() {
    // Wraps whatever string is stored, including an unset value, so the result is never null.
    String mapTypeId = this.mapTypeId.getValue();
    return new MapTypeId(mapTypeId);
  }

  /**
   * A MapTypeId to map to the corresponding google.maps.MapType. These MapTypeIds are usable in the mapTypes array.
   */
  public void setMapTypeId(MapTypeId value) {
    // Only the id string is kept, so a custom MapTypeId instance is not stored.
    this.mapTypeId.setValue(value.getValue());
  }

  /**
   * Get options of the map type control
   */
  public MapTypeControlOptions getMapTypeControlOptions() {
    // Returns a clone refreshed from JS. Changing it has no effect until it is passed back to the
    // setter.
    return mapTypeControlOptions.get();
  }

  /**
   * Options of the map type control
   */
  public void setMapTypeControlOptions(MapTypeControlOptions value) {
    // Stores a clone, so later changes to the argument do not reach these options.
    this.mapTypeControlOptions.set(value);
  }
}
