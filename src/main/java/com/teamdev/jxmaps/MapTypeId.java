package com.teamdev.jxmaps;

/**
 * Represent static class to define identifiers of the map types available in Google Maps
 *
 */
public class MapTypeId {
  /**
   * This map type displays a transparent layer of major streets on satellite images.
   */
  public static MapTypeId HYBRID = new MapTypeId("hybrid");

  /**
   * This map type displays a normal street map.
   */
  public static MapTypeId ROADMAP = new MapTypeId("roadmap");

  /**
   * This map type displays satellite images.
   */
  public static MapTypeId SATELLITE = new MapTypeId("satellite");

  /**
   * This map type displays maps with physical features such as terrain and vegetation.
   */
  public static MapTypeId TERRAIN = new MapTypeId("terrain");

  private final String value;

  /**
   * Any string is accepted. No equals is defined here, so compare ids through getValue().
   */
  public MapTypeId(String id) {
    this.value = id;
  }

  /**
   * Returns value of property
   */
  public String getValue() {
    return value;
  }

  /**
   * Array of map type IDs
   */
  public static class ArrayProperty extends StringArrayProperty {
    protected ArrayProperty(String name) {
      super(name);
    }

    final MapTypeId[] getIds() {
      // Builds one new MapTypeId per stored string, keeping their order.
      String[] array = super.get();
      MapTypeId[] ids = new MapTypeId[array.length];
      for (int i = 0; i < array.length; ++i) {
        ids[i] = new MapTypeId(array[i]);
      }
      return ids;
    }

    /**
     * Order is kept. A null element throws NullPointerException on getValue().
     */
    public void setArray(MapTypeId[] ids) {
      String[] strArray = new String[ids.length];
      for (int i = 0; i < strArray.length; ++i) {
        strArray[i] = ids[i].getValue();
      }
      super.set(strArray);
    }
  }
}
