package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsFunction;

/**
 * <p>This is Java wrapper for
 * DirectionsService <code>google.maps.DirectionsService</code>.
 * <p>The <code>DirectionsService</code> contacts the Google Maps API Directions Service,
 * which returns directions based on a <code>Map</code>. To use the Directions Service,
 * you specify a DirectionsRequest object that includes the origin and destination (LatLngs)
 * and desired travel mode (Driving, Bicycle, Transit, Walking).
 * The service responds back with a {@link com.teamdev.jxmaps.DirectionsResult} object.</p>
 *
 * 	<p>For example:</p>
 * <pre>
 * directionsService = new DirectionsService(map);
 * directionsRequest = new DirectionsRequest();
 * directionsRequest.setDestination("Chicago");
 * directionsRequest.setOrigin("New-York");
 * directionsRequest.setTravelMode(TravelMode.DRIVING);
 * directionsCallback = new DirectionsRouteCallback(map) {
 * 	{@literal @}Override
 * 	public void onRoute(DirectionsResult result, DirectionsStatus status) {
 * 		switch (status) {
 * 			case OK: {
 * 				directionsRenderer.setDirections(result);
 * 				setCenter(result.getRoutes()[0].getLegs()[0]
 * 						.getSteps()[0].getStartLocation());
 * 				break;
 * 			}
 *			default:{
 * 				alert("Error");
 * 			}
 *
 * 		}
 * 	}
 * };
 * directionsService.route(directionsRequest, directionsCallback);
 * </pre>
 */
public class DirectionsService extends MapObject {

    /**
     * Map whose browser evaluates every script of this service. It is also assigned to each
     * callback in route.
     */
    private final Map map;

    /**
     * Use this method for internal use only.
     *
     * @param map the map instance to attach this object
     */
    protected DirectionsService(Map map) {
        super();
        this.map = map;
        // Creates the JS service in the map's browser and binds this wrapper to it, so getJSObject
        // in route passes that same instance.
        JSObject jsObject = map.getBrowser().executeJavaScriptWithResult("new google.maps.DirectionsService").toJSObject();
        attachObject(map, jsObject);
    }

    /**
     * This function sends {@link com.teamdev.jxmaps.DirectionsRequest}
     * to perform a directions search.
     *
     * @param request  request description
     * @param callback The method that will automatically called with the result of the operation.
     */
    public void route(DirectionsRequest request, DirectionsRouteCallback callback) {

        // Looks up a global helper. On first use in a browser it is not a function yet and gets
        // defined below.
        JSValue function = map.getBrowser().executeJavaScriptWithResult("jxmapsDirectionsRoute");

        // Rebinds the callback to this service's map, so a callback built with another map
        // converts results here.
        callback.setMap(map);

        // Define the JS helper once if it is not present yet.
        if (!function.isFunction() || !(function instanceof JsFunction)) {
            map.getBrowser().executeJavaScriptWithResult("var jxmapsDirectionsRoute = function(service, request, callback){ service.route(request, function(a,b) {jxmapsCallback(callback, a, b);} );  }");
            function = map.getBrowser().executeJavaScriptWithResult("jxmapsDirectionsRoute");
        }

        if (function.isFunction()) {
            if (function instanceof JsFunction) {
                JsFunction func = (JsFunction) function;
                // Arguments are the JS service, the request converted in this map, and the
                // callback's registration id; results come back through jxmapsCallback with that
                // id. If the helper is still not a JsFunction, no request is sent and the callback
                // never runs.
                func.call(null, getJSObject(), request.createJSValue(map), callback.getRegistrationId());
            }
        }
    }
}
