package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * <p>Java implementation of the DirectionsRequest callback method.
 * You have to implement the only
 * {@link com.teamdev.jxmaps.DirectionsRouteCallback#onRoute} method.
 * After you created an instance of {@link com.teamdev.jxmaps.DirectionsRouteCallback},
 * you can pass it to {@link com.teamdev.jxmaps.DirectionsService#route}.</p>
 *
 * <p><b>NOTE:</b> the state changes itself asynchronously,
 * therefore you have to place your code to the
 * {@link com.teamdev.jxmaps.DirectionsRouteCallback#onRoute}</p>
 *
 * <p>For example:</p>
 * <pre>
 * google.maps.DirectionsService({...},
 *     function(response, status) {
 *         if (status == com.teamdev.jxmaps.DirectionsStatus.OK) {
 *             directionsDisplay.setDirections(response);
 *         } else {
 *         //do whatever when the status isn't successful
 *         }
 *     });
 * } </pre>
 * <p>Usually this code is located in the service class:</p> <pre>
 * ...
 * directionsService = new DirectionsService(map);
 * directionsCallback = new DirectionsRouteCallback(map) {
 *     {@literal @}Override
 *     public void onRoute(DirectionsResult result, DirectionsStatus status) {
 *         switch (status) {
 *             case OK:{
 *                 directionsRenderer.setDirections(result);
 *                 break;
 *             }
 *             default: {
 *                 //do whatever when the status isn't successful
 *             }
 *         }
 *     }
 * };
 * directionsService.route(request, directionsCallback);
 * ...</pre>
 */
public abstract class DirectionsRouteCallback extends MapsCallback {

    /**
     * You have to pass the map instance to the {@code Map}
     * to make it as a host for current instance of JavaScript code
     *
     * @param map The map to cached it.
     */
    public DirectionsRouteCallback(Map map) {
        // The map is stored so invoke can convert the JS result in that map's context.
        // DirectionsService.route also sets it again before each request.
        setMap(map);
    }

    /**
     * This method will be executed automatically when we get the result from service.
     *
     * @return required JS type JSValue. Always must return null.
     */
    @Override
    public JSValue invoke(Object... args) {
        // Only a three-argument call is handled: args[1] is the result object and args[2] the
        // status string. Any other call is ignored, and onRoute is not run.
        if (args.length == 3) {
            final DirectionsResult directionsResult = new DirectionsResult();
            directionsResult.fromJSValue(getMap(), (JSValue) args[1]);
            // valueOf throws IllegalArgumentException for a status string that matches no
            // DirectionsStatus constant name.
            onRoute(directionsResult, DirectionsStatus.valueOf((String) args[2]));
        }
        // Nothing is handed back to the JS caller.
        return null;
    }

    /**
     * This method have to be implemented by user.
     * You can handle the result from the server here.
     *
     * @param directionsResult the directions object set properly
     * @param status           the corresponding {@link com.teamdev.jxmaps.DirectionsStatus},
     *                         which means success or failure of maps service request.
     *                         Always check the status before handling the directionsResult.
     */
    public abstract void onRoute(DirectionsResult directionsResult, DirectionsStatus status);

}
