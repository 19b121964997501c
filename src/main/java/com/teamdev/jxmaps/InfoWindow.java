package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

import javax.annotation.Nullable;

/**
 * A popup window containing arbitrary content and anchored to a map.
 * <p>
 * Attaches to a marker or map location.
 */
public class InfoWindow extends MapObject {
    /**
     * Each string must match the name of a google.maps.InfoWindow method exactly, since it names
     * the JavaScript method the field maps to.
     */
    @JxMapsMethod
    private final Method closeMethod = new Method("close");

    @JxMapsMethod
    private final Method openMethod = new Method("open");

    @JxMapsMethod
    private final Method getContentMethod = new Method("getContent");

    @JxMapsMethod
    private final Method getPositionMethod = new Method("getPosition");

    @JxMapsMethod
    private final Method getZIndexMethod = new Method("getZIndex");

    @JxMapsMethod
    private final Method setContentMethod = new Method("setContent");

    @JxMapsMethod
    private final Method setOptionsMethod = new Method("setOptions");

    @JxMapsMethod
    private final Method setPositionMethod = new Method("setPosition");

    @JxMapsMethod
    private final Method setZIndexMethod = new Method("setZIndex");

    /**
     * Creates new {@link InfoWindow} object.
     * An {@link InfoWindow} can be populated with text, HTML, or even an element or DOM node.
     *
     * @param map the parent map
     */
    public InfoWindow(Map map) {
        super();
        // The JavaScript InfoWindow is created at once in the map's browser and bound to this
        // instance, so construction needs a map whose browser is already available.
        JSObject jsObject = map.getBrowser().executeJavaScriptWithResult("new google.maps.InfoWindow()").toJSObject();
        attachObject(map, jsObject);
    }

    /**
     * Close an {@link InfoWindow}
     */
    public void close() {
        closeMethod.invoke();
    }

    /**
     * Returns content of the {@link InfoWindow}.
     */
    public String getContent() {
        JSValue value = getContentMethod.invoke();
        // Content that is not a string, such as a DOM node or no content at all, reads as null.
        if (!value.isString()) {
            return null;
        }
        return value.asString();
    }

    /**
     * Returns position of the {@link InfoWindow}.
     */
    @Nullable
    public LatLng getPosition() {
        JSValue value = getPositionMethod.invoke();
        // An unset position is not an object, so it reads as null rather than (0, 0).
        if (!value.isObject()) {
            return null;
        }
        return LatLng.fromJSValue(value);
    }

    /**
     * Returns Z-index of the {@link InfoWindow}.
     */
    public double getZIndex() {
        JSValue value = getZIndexMethod.invoke();
        // A missing z-index reads as 0, indistinguishable from an explicit 0.
        if (!value.isNumber()) {
            return 0;
        }

        return value.asNumber();
    }

    /**
     * Opens {@link InfoWindow} on provided map.
     *
     * @param map the render map
     */
    public void open(Map map) {
        open(map, null);
    }

    /**
     * Opens {@link InfoWindow} on provided map, anchored to the provided object.
     *
     * @param map    the render map
     * @param anchor the anchor object; ignored unless it is a {@link MapObject}
     */
    public void open(Map map, Object anchor) {
        // Any anchor that is not a MapObject, null included, falls back to opening without an
        // anchor and raises no error.
        if (!(anchor instanceof MapObject)) {
            openMethod.invoke(map.getJSObject());
        } else {
            MapObject mapObject = (MapObject) anchor;
            openMethod.invoke(map.getJSObject(), mapObject.getJSObject());
        }
    }

    /**
     * Opens {@link InfoWindow} on provided {@code StreetViewPanorama}.
     *
     * @param streetViewPanorama the render street view panorama
     */
    public void open(StreetViewPanorama streetViewPanorama) {
        open(streetViewPanorama, null);
    }

    /**
     * Opens {@link InfoWindow} on provided {@code StreetViewPanorama}, anchored to the provided object.
     *
     * @param streetViewPanorama the render street view panorama
     * @param anchor             the anchor object; ignored unless it is a {@link MapObject}
     */
    public void open(StreetViewPanorama streetViewPanorama, @Nullable Object anchor) {
        if (!(anchor instanceof MapObject)) {
            openMethod.invoke(streetViewPanorama.getJSObject());
        } else {
            MapObject mapObject = (MapObject) anchor;
            openMethod.invoke(streetViewPanorama.getJSObject(), mapObject.getJSObject());
        }
    }

    /**
     * Changes content of the {@link InfoWindow}.
     *
     * @param content the {@code InfoWindow} popup caption
     */
    public void setContent(String content) {
        setContentMethod.invoke(content);
    }

    /**
     * Sets data for the {@link InfoWindow}.
     *
     * @param options the {@code InfoWindow} options
     */
    public void setOptions(InfoWindowOptions options) {
        setOptionsMethod.invoke(options.createJSValue(getMap()));
    }

    /**
     * Changes position of the {@link InfoWindow}.
     *
     * @param position the {@code InfoWindow} position
     */
    public void setPosition(LatLng position) {
        // A null position throws NullPointerException before anything is sent.
        setPositionMethod.invoke(position.createJSValue(getMap()));
    }

    /**
     * Changes Z-index of the {@link InfoWindow}.
     *
     * @param index the {@code InfoWindow} index value
     */
    public void setZIndex(double index) {
        setZIndexMethod.invoke(index);
    }

    /**
     * Null default: an InfoWindow cannot be made without a Map, so no empty instance is available
     * here.
     */
    public static class Property extends MapObjectProperty<InfoWindow> {
        protected Property(String name) {
            super(name, null);
        }
    }
}
