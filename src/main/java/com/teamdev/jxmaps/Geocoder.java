package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsFunction;

/**
 * <p>This is a Java wrapper for the
 * Geocoder <code>google.maps.Geocoder</code> class.
 * <p>
 * A service for converting between an address and a LatLng.
 * To use this service, call geocode() on an instance of this
 * class with a {@link com.teamdev.jxmaps.GeocoderRequest} literal containing
 * the address to geocode. The Geocoder will return an
 * array of {@link com.teamdev.jxmaps.GeocoderResult} objects to the
 * {@link com.teamdev.jxmaps.GeocoderCallback}.
 * </p>
 */
public class Geocoder extends MapObject {

    private final Map map;

    /**
     * Package-private constructor. It binds this wrapper to a new JS Geocoder in the map's
     * browser.
     */
    Geocoder(Map map) {
        super();
        this.map = map;
        JSObject jsObject = map.getBrowser().executeJavaScriptWithResult("new google.maps.Geocoder").toJSObject();
        attachObject(map, jsObject);
    }
    /**
     * Geocoding is the process of converting addresses into geographic coordinates.
     * @param request   The {@link com.teamdev.jxmaps.GeocoderRequest}
     * @param callback  The callback method to be executed upon request completion.
     */
    public void geocode(GeocoderRequest request, GeocoderCallback callback) {

        // Global helper, defined once per browser on first use.
        JSValue function = map.getBrowser().executeJavaScriptWithResult("jxmapsGeocoderGeocode");
        // Define the JS helper once if it is not present yet.
        if (!function.isFunction() || !(function instanceof JsFunction)) {
            map.getBrowser().executeJavaScriptWithResult("var jxmapsGeocoderGeocode = function(service, request, callback){ service.geocode(request, function(a,b) {jxmapsCallback(callback, a, b) ;} );  }");
            function = map.getBrowser().executeJavaScriptWithResult("jxmapsGeocoderGeocode");
        }

        if (function.isFunction()) {
            if (function instanceof JsFunction) {
                JsFunction func = (JsFunction) function;
                // Sends the service, the request converted in this map, and the callback's
                // registration id. The callback's map is not reassigned here, so results use the
                // map given to the callback. No call happens if the helper is not a JsFunction.
                func.call(null, getJSObject(), request.createJSValue(map), callback.getRegistrationId());
            }
        }
    }
}
