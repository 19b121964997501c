package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * This class represents the pagination object passed to the
 * nearby and text search callbacks.
 */
public class PlaceSearchPagination extends MapObject {

  @JxMapsMethod
  private final Method nextPageMethod = new Method("nextPage");

  @JxMapsProperty
  private final BooleanProperty hasNextPage = new BooleanProperty("hasNextPage");

  /**
   * The method and property are created before the JavaScript object is attached.
   */
  PlaceSearchPagination(Map map, JSValue jsValue) {
    // jsValue is expected to hold an object.
    attachObject(map, jsValue.toJSObject());
  }

  /**
   * Indicates whether further results are available.
   *
   * @return <code>true</code> if there is a next page of results, <code>false</code> otherwise
   */
  public boolean hasNextPage() {
    return hasNextPage.get();
  }

  /**
   * Fetches the next page of results. They are passed to the callback of the original search.
   */
  public void nextPage() {
    nextPageMethod.invoke();
  }
}
