/*
 * Wraps a mouse event object taken from the page. stop calls that object's JS "stop" function, and
 * latLng reads its "latLng" property as a LatLng.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * Mouse event.
 *
 */
public class MouseEvent extends MapObject {

    @JxMapsMethod
    private final Method stopMethod = new Method("stop");
    @JxMapsProperty
    private final LatLng.Property latLngProperty = new LatLng.Property("latLng");

    protected MouseEvent(Map map, JSValue obj) {
        attachObject(map, obj.toJSObject());
    }

    /**
     * This does nothing when the wrapped object is null or has no stop function, because
     * Method.invoke returns null in both cases.
     */
    public void stop() {
        stopMethod.invoke();
    }

    public LatLng latLng() {
        return latLngProperty.get();
    }

}
