package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsFunction;

/**
 * This is a Java wrapper for the
 * ElevationService <code>google.maps.ElevationService</code>.
 * <p>
 * Use this class to send {@link com.teamdev.jxmaps.PathElevationRequest}
 * or {@link com.teamdev.jxmaps.LocationElevationRequest}
 * to the Google servers.
 * <p>
 * Also this class contains methods that create elevation polylines
 * with a sampling strategy or request the elevation of a given array of locations.
 * Interaction with the servers is done asynchronously with a callback function.
 */
public class ElevationService extends MapObject {

    /**
     * Map whose browser runs the service scripts.
     */
    private final Map map;

    /**
     * Package-private, so instances are created only within this package. Each one is bound to a
     * new JS ElevationService in the map's browser.
     */
    ElevationService(Map map) {
        super();
        this.map = map;
        JSObject jsObject = map.getBrowser().executeJavaScriptWithResult("new google.maps.ElevationService();").toJSObject();
        attachObject(map, jsObject);
    }

    /**
     * This method executes the {@link com.teamdev.jxmaps.PathElevationRequest}.
     *
     * @param request a {@link com.teamdev.jxmaps.PathElevationRequest} instance
     * @param callback      The callback method to be executed upon request completion.
     */
    public void getElevationAlongPath(PathElevationRequest request, ElevationCallback callback) {

        // Global helper, defined on first use in this browser and reused afterwards.
        JSValue function = map.getBrowser().executeJavaScriptWithResult("jxmapsElevationAlongPath");
        // Define the JS helper once if it is not present yet.
        if (!function.isFunction() || !(function instanceof JsFunction)) {
            map.getBrowser().executeJavaScriptWithResult("var jxmapsElevationAlongPath = function(service, request, callback){ service.getElevationAlongPath(request, function(a,b) {jxmapsCallback(callback, a, b) ;} );  }");
            function = map.getBrowser().executeJavaScriptWithResult("jxmapsElevationAlongPath");
        }

        if (function.isFunction()) {
            if (function instanceof JsFunction) {
                JsFunction func = (JsFunction) function;
                // Passes the JS service, the request converted in this map, and the callback's
                // registration id. Unlike DirectionsService.route, the callback's map is not
                // reassigned here, so it keeps the map given to its constructor.
                func.call(null, getJSObject(), request.createJSValue(map), callback.getRegistrationId());
            }
        }

    }

    /**
     * This method executes the {@link com.teamdev.jxmaps.LocationElevationRequest}.
     *
     * @param request a {@link com.teamdev.jxmaps.LocationElevationRequest} instance
     * @param callback      The callback method to be executed upon request completion.
     */
    public void getElevationForLocations(LocationElevationRequest request, ElevationCallback callback) {
        // Same pattern as getElevationAlongPath, with a separate helper name so the two helpers
        // never overwrite each other.
        JSValue function = map.getBrowser().executeJavaScriptWithResult("jxmapsElevationForLocation");
        // Define the JS helper once if it is not present yet.
        if (!function.isFunction() || !(function instanceof JsFunction)) {
            map.getBrowser().executeJavaScriptWithResult("var jxmapsElevationForLocation = function(service, request, callback){ service.getElevationForLocations(request, function(a,b) {jxmapsCallback(callback, a, b) ;} );  }");
            function = map.getBrowser().executeJavaScriptWithResult("jxmapsElevationForLocation");
        }

        if (function.isFunction()) {
            if (function instanceof JsFunction) {
                JsFunction func = (JsFunction) function;
                // If the helper cannot be obtained as a JsFunction, no request is sent and the
                // callback is never called.
                func.call(null, getJSObject(), request.createJSValue(map), callback.getRegistrationId());
            }
        }
    }
}
