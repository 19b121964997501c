package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * This class represents the pagination object passed to the
 * nearby and text search callbacks.
 */
public class PlaceSearchPagination extends MapObject {

  /**
   * The method and property are created before the JavaScript object is attached.
   */
  PlaceSearchPagination(Map map, JSValue jsValue) {
    new Method("nextPage");
    new BooleanProperty("hasNextPage");
    // jsValue is expected to hold an object.
    attachObject(map, jsValue.asObject());
  }
}
