package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

import javax.annotation.Nullable;

/**
 * Java implementation of JavaScript elevation callback.
 */
public abstract class ElevationCallback extends MapsCallback {

    /**
     * @param map The {@link com.teamdev.jxmaps.Map} where we would like to execute elevation request.
     */
    public ElevationCallback(Map map) {
        // The map is used by invoke to convert each JS result.
        setMap(map);
    }

    @Override
    public JSValue invoke(Object... args) {
        // Only three-argument calls are handled: args[1] holds the results and args[2] the status
        // string.
        if (args.length == 3) {
            JSValue[] jsValueArray = MapObject.getElements((JSValue) args[1]);
            if (null != jsValueArray) {
                ElevationResult[] objMapping = new ElevationResult[jsValueArray.length];
                for (int i = 0; i < jsValueArray.length; i++) {
                    objMapping[i] = new ElevationResult();
                    objMapping[i].fromJSValue(getMap(), jsValueArray[i]);
                }
                onComplete(objMapping, ElevationStatus.fromString((String) args[2]));
            } else {
                // When args[1] yields no element array, results are null. Status is null for an
                // unknown string, because fromString returns null.
                onComplete(null, ElevationStatus.fromString((String) args[2]));
            }
        }

        return null;
    }

    /**
     * Invoked when the result is ready
     *
     * @param results An array of {@link ElevationResult} objects. Always should be checked,
     *                defined, and not null.
     * @param status  The {@link ElevationStatus} returned by the service.
     */
    public abstract void onComplete(@Nullable ElevationResult[] results, @Nullable ElevationStatus status);
}
