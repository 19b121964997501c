package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

import javax.annotation.Nullable;

/**
 * Defines call back for place nearby search requests.
 */
public abstract class PlaceNearbySearchCallback extends MapsCallback {

  public PlaceNearbySearchCallback(Map map) {
    setMap(map);
  }

  @Override
  public JSValue invoke(Object... args) {
    // Handles only four-argument calls: index 1 results, 2 status name, 3 pagination object.
    if (args.length == 4) {

      JSValue[] jsValues = MapObject.getElements((JSValue)args[1]);
      // With no result elements, onComplete receives null rather than an empty array, while status
      // and pagination are still passed.
      if (jsValues == null) {
        // The status string must match a PlacesServiceStatus constant, or valueOf throws
        // IllegalArgumentException.
        PlacesServiceStatus status = PlacesServiceStatus.valueOf((String)args[2]);
        onComplete(null, status,
            new PlaceSearchPagination(getMap(), (JSValue)args[3]));
        return null;
      }

      // Each element becomes a new PlaceResult filled from its JavaScript value, in the same
      // order.
      PlaceResult[] placeResults = new PlaceResult[jsValues.length];
      for (int i = 0; i < jsValues.length; i++) {
        placeResults[i] = new PlaceResult();
        placeResults[i].fromJSValue(getMap(), jsValues[i]);
      }

      PlacesServiceStatus status = PlacesServiceStatus.valueOf((String)args[2]);

      onComplete(placeResults, status,
          new PlaceSearchPagination(getMap(), (JSValue)args[3]));
    }
    return null;
  }

  /**
   * This function should provide actions when places nearby search
   * request is complete.
   *
   * @param placeResults the retrieved place results.
   * @param status       the status code.
   * @param pagination the PlaceSearchPagination object from which more results can be requested.
   */
  public abstract void onComplete(@Nullable PlaceResult[] placeResults,
                                  @Nullable PlacesServiceStatus status,
                                  @Nullable PlaceSearchPagination pagination);

}
