package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * MVC object represent one map style's object and properties map to option
 * fields of <i>com.teamdev.jxmaps.MapTypeStyle</i> structure.
 *
 */
public class MapTypeStyle extends MapObject {
  @JxMapsProperty
  private StringProperty elementType = new StringProperty("elementType");

  @JxMapsProperty
  private StringProperty featureType = new StringProperty("featureType");

  @JxMapsProperty
  private MapTypeStyler.ArrayProperty stylers = new MapTypeStyler.ArrayProperty("stylers");

  /**
   * Property values reach JS only when createJSValue is called with a map.
   */
  public MapTypeStyle() {
  }

  /**
   * The map argument is ignored.
   */
  @Deprecated
  public MapTypeStyle(Map map) {
  }

  /**
   * Return  type of element that is styled
   */
  public MapTypeStyleElementType getElementType() {
    // Converts the stored string back through MapTypeStyleElementType.fromValue.
    return MapTypeStyleElementType.fromValue(this.elementType.getValue());
  }

  /**
   * Sets type of element that is styled
   *
   * @param elementType - type of element
   */
  public void setElementType(MapTypeStyleElementType elementType) {
    // Only the string value of the element type is stored.
    this.elementType.setValue(elementType.getValue());
  }

  /**
   * Return  type of feature that is styled
   */
  @Nullable
  public MapTypeStyleFeatureType getFeatureType() {
    return MapTypeStyleFeatureType.fromValue(this.featureType.getValue());
  }

  /**
   * Sets type of feature that is styled
   *
   * @param featureType - type of feature
   */
  public void setFeatureType(MapTypeStyleFeatureType featureType) {
    this.featureType.setValue(featureType.getValue());
  }

  /**
   * Array of styles
   */
  public MapTypeStyler[] getStylers() {
    return this.stylers.get();
  }

  /**
   * Array of styles
   *
   * @param stylers - styles to apply
   */
  public void setStylers(MapTypeStyler[] stylers) {
    this.stylers.set(stylers);
  }

  /**
   * Used for the styles option of MapOptions. Each element is a MapTypeStyle.
   */
  public static class ArrayProperty extends ObjectArrayProperty<MapTypeStyle> {
    protected ArrayProperty(String name) {
      super(name, MapTypeStyle.class);
    }
  }
}
