package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * An abstract class which defines call back for place details requests.
 */
public abstract class PlaceDetailsCallback extends MapsCallback {

  public PlaceDetailsCallback(Map map) {
    setMap(map);
  }

  @Override
  public JSValue invoke(Object... args) {
    // Only calls with exactly three arguments are handled: index 1 is the result, index 2 the
    // status name. Other calls are ignored.
    if (args.length == 3) {

      PlaceResult placeResult = new PlaceResult();
      placeResult.fromJSValue(getMap(), (JSValue)args[1]);

      // The status string must match a PlacesServiceStatus constant, or valueOf throws
      // IllegalArgumentException.
      PlacesServiceStatus status = PlacesServiceStatus.valueOf((String)args[2]);

      onComplete(placeResult, status);
    }
    return null;
  }

  /**
   * This function should provide actions when places details
   * search request is complete.
   *
   * @param placeResult the retrieved place details.
   * @param status      the status code.
   */
  public abstract void onComplete(PlaceResult placeResult,
                                  PlacesServiceStatus status);
}
