package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * A projection which lets its client compute positions between a map's pixel coordinate
 * and a LatLng on the map.
 */
public class Projection extends MapObject {

    @JxMapsMethod private final Method fromLatLngToPointMethod = new Method("fromLatLngToPoint");
    @JxMapsMethod private final Method fromPointToLatLngMethod = new Method("fromPointToLatLng");

    /**
     * Wraps a JS projection object that already exists; no new JS object is created.
     */
    Projection(Map map, JSValue value) {
        attachObject(map, value.toJSObject());
    }

    /**
     * Returns a Point in pixel coordinates for the given LatLng, or null if none was computed.
     *
     * @param latLng LatLng to transform
     */
    public Point fromLatLngToPoint(LatLng latLng) {
        JSValue value = fromLatLngToPointMethod.invoke(latLng.createJSValue(getMap()));
        // This null check matters because Point.fromJSValue would turn a non-object into (0, 0),
        // hiding the fact that no point was computed.
        if (!value.isObject()) {
            return null;
        }
        return Point.fromJSValue(value);
    }

    /**
     * Returns a LatLng computed from the given Point in pixel coordinates, or null if none was computed.
     *
     * @param point the Point to convert
     */
    public LatLng fromPointToLatLng(Point point) {
        JSValue value = fromPointToLatLngMethod.invoke(point.createJSValue(getMap()));
        if (!value.isObject()) {
            return null;
        }
        return LatLng.fromJSValue(value);
    }

}
