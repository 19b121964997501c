package com.teamdev.jxmaps;

/**
 * MVC object represent options of the map type control and properties map to option
 * fields of <i>com.teamdev.jxmaps.MapTypeControlOptions</i> structure.
 *
 */
public class MapTypeControlOptions extends MapObject {
  /**
   * Position and style are stored as int codes. The getters map them back through fromValue.
   */
  @JxMapsProperty
  private IntegerProperty position = new IntegerProperty("position");

  @JxMapsProperty
  private IntegerProperty style = new IntegerProperty("style");

  @JxMapsProperty
  private MapTypeId.ArrayProperty mapTypeIds = new MapTypeId.ArrayProperty("mapTypeIds");

  public MapTypeControlOptions() {
  }

  /**
   * The map argument is ignored.
   */
  @Deprecated
  public MapTypeControlOptions(Map map) {
    super();
  }

  /**
   * Returns position where the control is placed
   */
  public ControlPosition getPosition() {
    return ControlPosition.fromValue((int) position.get());
  }

  /**
   * Sets position on the map to position the control.
   *
   * @param position
   *          position of the control
   */
  public void setPosition(ControlPosition position) {
    this.position.set(position.getValue());
  }

  /**
   * Returns the map type control style
   */
  public MapTypeControlStyle getStyle() {
    // Null when the stored code matches no MapTypeControlStyle value.
    return MapTypeControlStyle.fromValue((int) style.get());
  }

  /**
   * Set map type control style to use, from among MapTypeControlStyle.
   *
   * @param style
   *          style of the control
   */
  public void setStyle(MapTypeControlStyle style) {
    this.style.set(style.getValue());
  }

  /**
   * Returns an array of map type ids to include in the map type control
   */
  public MapTypeId[] getMapTypeIds() {
    return mapTypeIds.getIds();
  }

  /**
   * Sets an array of map type ids to include in the map type control
   *
   * @param mapTypes Ids
   */
  public void setMapTypeIds(MapTypeId[] mapTypes) {
    mapTypeIds.setArray(mapTypes);
  }

  public static class Property extends MapObjectProperty<MapTypeControlOptions> {
    protected Property(String name) {
      // Starts with an empty options object, so get() returns a clone even before any set() call.
      super(name, new MapTypeControlOptions());
    }
  }
}
