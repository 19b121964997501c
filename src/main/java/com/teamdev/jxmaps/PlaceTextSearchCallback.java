package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * Defines call back for place text search requests.
 */
public abstract class PlaceTextSearchCallback extends MapsCallback {

  public PlaceTextSearchCallback(Map map) {
    setMap(map);
  }

  @Override
  public JSValue invoke(Object... args) {
    // Handles only four-argument calls: index 1 results, 2 status name, 3 pagination object.
    if (args.length == 4) {

      JSValue[] jsValues = MapObject.getElements((JSValue)args[1]);

      // When no result elements are present, onComplete gets an empty array, never null.
      PlaceResult[] placeResults = new PlaceResult[(jsValues == null ? 0 :
          jsValues.length)];

      if (jsValues != null) {
        for (int i = 0; i < jsValues.length; i++) {
          placeResults[i] = new PlaceResult();
          placeResults[i].fromJSValue(getMap(), jsValues[i]);
        }
      }

      // The status string must match a PlacesServiceStatus constant, or valueOf throws
      // IllegalArgumentException.
      PlacesServiceStatus status = PlacesServiceStatus.valueOf((String)args[2]);

      // A pagination object is always built from index 3, even when there are no results.
      onComplete(placeResults, status,
          new PlaceSearchPagination(getMap(), (JSValue)args[3]));
    }
    return null;
  }

  /**
   * This function should provide actions when places text
   * search request is complete.
   *
   * @param placeResults the retrieved place results.
   * @param status       the status code.
   * @param pagination   the PlaceSearchPagination object.
   */
  public abstract void onComplete(PlaceResult[] placeResults,
                                  PlacesServiceStatus status,
                                  PlaceSearchPagination pagination);

}
