package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * Defines call back for place radar search requests.
 */
public abstract class PlaceRadarSearchCallback extends MapsCallback {

  public PlaceRadarSearchCallback(Map map) {
    setMap(map);
  }

  @Override
  public JSValue invoke(Object... args) {
    // Handles only three-argument calls: index 1 results, index 2 status name.
    if (args.length == 3) {

      JSValue[] jsValues = MapObject.getElements((JSValue)args[1]);

      // When no result elements are present, onComplete gets an empty array, never null.
      PlaceResult[] placeResults = new PlaceResult[jsValues == null ? 0 :
          jsValues.length];

      if (jsValues != null) {
        for (int i = 0; i < jsValues.length; i++) {
          placeResults[i] = new PlaceResult();
          placeResults[i].fromJSValue(getMap(), jsValues[i]);
        }
      }

      // The status string must match a PlacesServiceStatus constant, or valueOf throws
      // IllegalArgumentException.
      PlacesServiceStatus status = PlacesServiceStatus.valueOf((String)args[2]);

      onComplete(placeResults, status);
    }
    return null;
  }

  /**
   * This function should provide actions when places radar search
   * request is complete.
   *
   * @param placeResults the retrieved place results.
   * @param status       the status code.
   */
  public abstract void onComplete(PlaceResult[] placeResults,
                                  PlacesServiceStatus status);

}
