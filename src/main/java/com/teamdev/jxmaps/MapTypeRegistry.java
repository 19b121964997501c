package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * MVC object represent container object for custom map types.
 * <pre>
 * registry.set("my_custom_map", someCustomMapType);
 * </pre>
 *
 */
public class MapTypeRegistry extends MapObject {
  @JxMapsMethod
  private final Method setMethod = new Method("set");

  /**
   * The map argument is ignored; calls rely on the map set when the object is attached.
   */
  MapTypeRegistry(Map map) {
  }

  /**
   * Sets custom map style
   *
   * @param typeId  - custom map identifier
   * @param mapType - custom map type implementation
   */
  public void set(String typeId, Object mapType) {
    // Only MapObject and JSValue arguments are forwarded. Any other type, including null, is
    // ignored without notice.
    if (mapType instanceof MapObject) {
      setMethod.invoke(typeId, ((MapObject) mapType).createJSValue(getMap()));
    } else if (mapType instanceof JSValue) {
      setMethod.invoke(typeId, mapType);
    }
  }

  public static class Property extends MapObjectProperty<MapTypeRegistry> {
    protected Property(String name) {
      super(name, new MapTypeRegistry(null));
    }
  }
}
