package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * <p>Java implementation of the GeocoderRequest callback method.
 * You have to implement the only
 * {@link com.teamdev.jxmaps.GeocoderCallback#onComplete} method.
 * After you created an instance of {@link com.teamdev.jxmaps.GeocoderCallback},
 * you can pass it to {@link com.teamdev.jxmaps.Geocoder#geocode}.</p>
 *
 * <p><b>NOTE:</b> the state changes itself asynchronously,
 * therefore you have to place your code to the
 * {@link com.teamdev.jxmaps.GeocoderCallback#onComplete}</p>
 *
 * For example:
 * {@code
 * function(results, status) {
 *   if (status == google.maps.GeocoderStatus.OK) {
 *     var lat = results[0].geometry.location.lat();
 *   }
 * }
 * }
 * <p>Usually this code is located in the service class:</p> <pre>
 *     GeocoderCallback callback = new GeocoderCallback(map) {
 *         {@literal @}Override
 *         public void onComplete(GeocoderResult[ ] geocoderResults,
 *             GeocoderStatus status) {
 *             if (status == GeocoderStatus.OK) {
 *                  doSomething(geocoderResults[0]
 *                  .getGeometry().getLocation().getLat());
 *             }
 *         }
 *     };
 *     geocoder.geocode(request, callback);
 * </pre>
 */
public abstract class GeocoderCallback extends MapsCallback {

    /**
     * You have to pass the map instance to the {@code GeocoderCallback}
     * to make it as a host for current instance of JavaScript code
     *
     * @param map The map to cached it.
     */
    public GeocoderCallback(Map map) {
        // Map with which invoke attaches each result to its JS object.
        setMap(map);
    }

    @Override
    public JSValue invoke(Object... args) {
        if (args.length == 3) {
            // args[1] holds the results and args[2] the status string. Calls with any other number
            // of arguments are ignored.
            JSValue[] jsValueArray = MapObject.getElements((JSValue) args[1]);
            if (null != jsValueArray) {
                GeocoderResult[] objMapping = new GeocoderResult[jsValueArray.length];
                for (int i = 0; i < jsValueArray.length; i++) {
                    objMapping[i] = new GeocoderResult();
                    // Each element must convert to a JS object. Results are bound with
                    // attachObject, not built with fromJSValue as in ElevationCallback.
                    objMapping[i].attachObject(getMap(), jsValueArray[i].toJSObject());
                }
                onComplete(objMapping, GeocoderStatus.fromValue((String) args[2]));
            } else {
                // Without an element array, results are null. Either way, the status comes from
                // GeocoderStatus.fromValue.
                onComplete(null, GeocoderStatus.fromValue((String) args[2]));
            }

        }
        return null;
    }

    /**
     * Invoked when the result is ready
     *
     * @param results    the array of geocoder result
     * @param statusCode the corresponding {@link com.teamdev.jxmaps.GeocoderStatus}
     */
    public abstract void onComplete(GeocoderResult[] results, GeocoderStatus statusCode);
}
