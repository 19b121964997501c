package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsFunction;

/**
 * This class represents the PlacesService Maps JavaScript API object which provides functions to search for places.
 */
public class PlacesService extends MapObject {
    /**
     * Looks up a page-global JavaScript helper and defines it only when it is absent, so it is
     * reused by every PlacesService created in the same browser. If the helper is still not
     * callable after being defined, no JS object is attached.
     */
    PlacesService(Map map) {
        JSValue creator = map.getBrowser().executeJavaScriptWithResult("jxmapsCreatePlacesService");
        // Both checks are needed because the cast below requires a JsFunction, not just a value
        // that reports itself as a function.
        if (!creator.isFunction() || !(creator instanceof JsFunction)) {
            StringBuilder script = new StringBuilder();
            script.append("var jxmapsCreatePlacesService = function(a) {");
            script.append("return new google.maps.places.PlacesService(a);");
            script.append("}");
            map.getBrowser().executeJavaScriptWithResult(script.toString());
            creator = map.getBrowser().executeJavaScriptWithResult("jxmapsCreatePlacesService");
        }
        // This re-check covers the case where evaluating the definition did not produce a callable
        // helper.
        if (creator.isFunction() && creator instanceof JsFunction) {
            JSObject object = ((JsFunction)creator).call(null, map.getJSObject()).toJSObject();
            attachObject(map, object);
        }
    }

    /**
     * Retrieves {@link PlaceResult} details for the requested {@link PlaceDetailsRequest}.
     *
     * @param request given request
     * @param callback provided callback which's invoke parameters are {@link PlaceResult} and {@link PlacesServiceStatus}
     */
    public void getDetails(PlaceDetailsRequest request, PlaceDetailsCallback callback) {
        // The callback travels to JavaScript as its registration id. jxmapsCallback forwards the
        // two results (place, status) to it, so nothing is returned here.
        JSValue caller = getMap().getBrowser().executeJavaScriptWithResult("jxmapsPlacesDetailsSearch");
        if (!caller.isFunction() || !(caller instanceof JsFunction)) {
            StringBuilder script = new StringBuilder();
            script.append("var jxmapsPlacesDetailsSearch = function(service, request, callback){ service.getDetails(request, function(a,b) {");
            script.append("jxmapsCallback(callback, a, b) ;} );");
            script.append("  }");
            getMap().getBrowser().executeJavaScriptWithResult(script.toString());
            caller = getMap().getBrowser().executeJavaScriptWithResult("jxmapsPlacesDetailsSearch");
        }
        // If the helper is not callable, the request is dropped and the callback is never invoked.
        if (caller.isFunction() && caller instanceof JsFunction) {
            ((JsFunction)caller).call(null, getJSObject(), request.createJSValue(getMap()), callback.getRegistrationId());
        }
    }

    /**
     * Retrieves a list of {@link PlaceResult} based on the given {@link PlaceSearchRequest}.
     *
     * @param request given request
     * @param callback provided callback which's invoke parameters are {@link PlaceResult}, {@link PlacesServiceStatus}
     *                 and {@link PlaceSearchPagination}.
     */
    public void nearbySearch(PlaceSearchRequest request, PlaceNearbySearchCallback callback) {
        // This helper forwards three results (results, status, pagination), unlike getDetails and
        // radarSearch, which forward two.
        JSValue caller = getMap().getBrowser().executeJavaScriptWithResult("jxmapsPlacesNearbySearch");
        if (!caller.isFunction() || !(caller instanceof JsFunction)) {
            StringBuilder script = new StringBuilder();
            script.append("var jxmapsPlacesNearbySearch = function(service, request, callback){ service.nearbySearch(request, function(a,b,c) {");
            script.append("jxmapsCallback(callback, a, b, c) ;} );");
            script.append("  }");
            getMap().getBrowser().executeJavaScriptWithResult(script.toString());
            caller = getMap().getBrowser().executeJavaScriptWithResult("jxmapsPlacesNearbySearch");
        }
        if (caller.isFunction() && caller instanceof JsFunction) {
            ((JsFunction)caller).call(null, getJSObject(), request.createJSValue(getMap()), callback.getRegistrationId());
        }
    }

    /**
     * Retrieves a list of {@link PlaceResult} based on the given {@link RadarSearchRequest}.
     *
     * @param request given request
     * @param callback provided callback which's invoke parameters are {@link PlaceResult} array and {@link PlacesServiceStatus}
     */
    public void radarSearch(RadarSearchRequest request, PlaceRadarSearchCallback callback) {
        // This helper forwards only results and status, so the radar callback never receives
        // pagination.
        JSValue caller = getMap().getBrowser().executeJavaScriptWithResult("jxmapsPlacesRadarSearch");
        if (!caller.isFunction() || !(caller instanceof JsFunction)) {
            StringBuilder script = new StringBuilder();
            script.append("var jxmapsPlacesRadarSearch = function(service, request, callback){ service.radarSearch(request, function(a,b) {");
            script.append("jxmapsCallback(callback, a, b) ;} );");
            script.append("  }");
            getMap().getBrowser().executeJavaScriptWithResult(script.toString());
            caller = getMap().getBrowser().executeJavaScriptWithResult("jxmapsPlacesRadarSearch");
        }
        if (caller.isFunction() && caller instanceof JsFunction) {
            ((JsFunction)caller).call(null, getJSObject(), request.createJSValue(getMap()), callback.getRegistrationId());
        }
    }

    /**
     * Retrieves a list of {@link PlaceResult} based on the given {@link TextSearchRequest}.
     *
     * @param request given request
     * @param callback provided callback which's invoke parameters are {@link PlaceResult} array, {@link PlacesServiceStatus}
     *                 and {@link PlaceSearchPagination}.
     */
    public void textSearch(TextSearchRequest request, PlaceTextSearchCallback callback) {
        // This helper forwards three results, like nearbySearch. The helper name must match the
        // one evaluated and defined below, or it is redefined on every call.
        JSValue caller = getMap().getBrowser().executeJavaScriptWithResult("jxmapsPlacesTextSearch");
        if (!caller.isFunction() || !(caller instanceof JsFunction)) {
            StringBuilder script = new StringBuilder();
            script.append("var jxmapsPlacesTextSearch = function(service, request, callback){ service.textSearch(request, function(a,b,c) {");
            script.append("jxmapsCallback(callback, a, b, c) ;} );");
            script.append("  }");
            getMap().getBrowser().executeJavaScriptWithResult(script.toString());
            caller = getMap().getBrowser().executeJavaScriptWithResult("jxmapsPlacesTextSearch");
        }
        if (caller.isFunction() && caller instanceof JsFunction) {
            ((JsFunction)caller).call(null, getJSObject(), request.createJSValue(getMap()), callback.getRegistrationId());
        }
    }
}
