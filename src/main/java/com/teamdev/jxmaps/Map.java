/*
 * Wraps a google.maps.Map that lives in the browser page. The constructor creates the JavaScript
 * map on the div with the given id and attaches it to this object, and each Java method then calls
 * the JavaScript method of the same name through its Method field. Getters turn the returned
 * JSValue into Java values, mapping null or undefined to null, 0.0 or false. Setters first convert
 * LatLng, LatLngBounds and MapOptions arguments with createJSValue(this), which runs JavaScript
 * through the Browser kept here.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

import javax.annotation.Nullable;

@SuppressWarnings("UnusedDeclaration")
public class Map extends MapObject {



    @JxMapsMethod
    private final Method fitBoundsMethod = new Method("fitBounds");

    @JxMapsMethod
    private final Method getBoundsMethod = new Method("getBounds");

    @JxMapsMethod
    private final Method getCenterMethod = new Method("getCenter");

    @JxMapsMethod
    private final Method getHeadingMethod = new Method("getHeading");

    @JxMapsMethod
    private final Method setCenterMethod = new Method("setCenter");

    @JxMapsMethod
    private final Method setHeadingMethod = new Method("setHeading");

    @JxMapsMethod
    private final Method setOptionsMethod = new Method("setOptions");

    @JxMapsMethod
    private final Method getTiltMethod = new Method("getTilt");

    @JxMapsMethod
    private final Method getZoomMethod = new Method("getZoom");

    @JxMapsMethod
    private final Method setTiltMethod = new Method("setTilt");

    @JxMapsMethod
    private final Method setZoomMethod = new Method("setZoom");

    @JxMapsMethod
    private final Method getProjectionMethod = new Method("getProjection");

    @JxMapsMethod
    private final Method getStreetViewMethod = new Method("getStreetView");

    @JxMapsMethod
    private final Method setStreetViewMethod = new Method("setStreetView");

    @JxMapsMethod
    private final Method panByMethod = new Method("panBy");

    @JxMapsMethod
    private final Method panToMethod = new Method("panTo");

    @JxMapsMethod
    private final Method panToBoundsMethod = new Method("panToBounds");

    @JxMapsMethod
    private final Method setMapTypeIdMethod = new Method("setMapTypeId");

    @JxMapsMethod
    private final Method getMapTypeIdMethod = new Method("getMapTypeId");

    @JxMapsMethod
    private final Method getClickableIconsMethod = new Method("getClickableIcons");

    @JxMapsMethod
    private final Method setClickableIconsMethod = new Method("setClickableIcons");


    /**
     * Backs mapTypes() and setMapTypes(); the string is the name of the property on the JavaScript
     * map.
     */
    @JxMapsProperty
    private MapTypeRegistry.Property mapTypesProperty = new MapTypeRegistry.Property("mapTypes");


    private Browser browser;
    private DirectionsRenderer directionsRenderer;

    /**
     * Set in the constructor to the object that was just assigned to the page's global
     * jxmaps_root, so each new Map replaces that global.
     */
    private JSObject rootObject;

    public JSObject getRootObject() {
        return rootObject;
    }


    /**
     * The id is placed between single quotes in the script text, so "map" becomes
     * document.getElementById('map'). The browser field is stored first because argument
     * conversions reach it through getBrowser().
     */
    Map(Browser browser, String id) {
        this.browser = browser;
        this.attachObject(this,
            browser.executeJavaScriptWithResult("new google.maps.Map(document.getElementById('" +
                id + "'))")
                .toJSObject());
        //  create root object entry for this map
        rootObject =
            browser.executeJavaScriptWithResult("jxmaps_root = new Object()").toJSObject();
    }

    /**
     * Package-private; createJSValue methods such as LatLngBounds.createJSValue use it to run
     * JavaScript in this map's page.
     */
    final Browser getBrowser() {
        return browser;
    }

    /**
     * Converts the bounds to a google.maps.LatLngBounds in this page before passing it to the
     * JavaScript call.
     */
    public void fitBounds(LatLngBounds latLngBounds) {
        this.fitBoundsMethod.invoke(latLngBounds.createJSValue(this));
    }

    /**
     * Null or undefined gives null. Any other value goes to LatLngBounds.fromJSValue, which
     * returns an empty bounds when the value is not an object.
     */
    @Nullable
    public LatLngBounds getBounds() {
        JSValue value = this.getBoundsMethod.invoke();
        if (value.isNull() || value.isUndefined()) {
            return null;
        } else {
            return LatLngBounds.fromJSValue(value);
        }
    }

    @Nullable
    public LatLng getCenter() {
        JSValue value = this.getCenterMethod.invoke();
        if (value.isNull() || value.isUndefined()) {
            return null;
        } else {
            return LatLng.fromJSValue(value);
        }
    }

    /**
     * The returned Projection wraps the JavaScript value together with this map.
     */
    @Nullable
    public Projection getProjection() {
        JSValue value = this.getProjectionMethod.invoke();
        if (value.isNull() || value.isUndefined()) {
            return null;
        } else {
            return new Projection(this, value);
        }
    }

    /**
     * A missing heading reads as 0.0 rather than null, so no value and a heading of 0 look the
     * same; getTilt and getZoom behave the same way.
     */
    public double getHeading() {
        JSValue value = this.getHeadingMethod.invoke();
        if (value.isNull() || value.isUndefined()) {
            return 0.0D;
        } else {
            return value.asNumber();
        }
    }

    /**
     * Unlike the other getters, this one has no null or undefined check; the value goes straight
     * to asString.
     */
    public MapTypeId getMapTypeId() {
        JSValue value = this.getMapTypeIdMethod.invoke();
        return new MapTypeId(value.asString());
    }

    @Nullable
    public StreetViewPanorama getStreetView() {
        JSValue value = this.getStreetViewMethod.invoke();
        if (value.isNull() || value.isUndefined()) {
            return null;
        } else {
            return new StreetViewPanorama(this, value);
        }
    }

    public double getTilt() {
        JSValue value = this.getTiltMethod.invoke();
        if (value.isNull() || value.isUndefined()) {
            return 0.0D;
        } else {
            return value.asNumber();
        }
    }

    public double getZoom() {
        JSValue value = this.getZoomMethod.invoke();
        if (value.isNull() || value.isUndefined()) {
            return 0.0D;
        } else {
            return value.asNumber();
        }
    }

    /**
     * A missing value reads as false.
     */
    public boolean getClickableIcons() {
        JSValue value = this.getClickableIconsMethod.invoke();
        if (value.isNull() || value.isUndefined()) {
            return false;
        } else {
            return value.asBoolean();
        }
    }

    /**
     * Passes x and y to the JavaScript method as two numeric arguments, unchanged.
     */
    public void panBy(double x, double y) {
        this.panByMethod.invoke(x, y);
    }

    public void panTo(LatLng latLng) {
        this.panToMethod.invoke(latLng.createJSValue(this));
    }

    public void panToBounds(LatLngBounds latLngBounds) {
        this.panToBoundsMethod.invoke(latLngBounds.createJSValue(this));
    }

    public void setCenter(LatLng latLng) {
        this.setCenterMethod.invoke(latLng.createJSValue(this));
    }

    public void setHeading(double heading) {
        this.setHeadingMethod.invoke(heading);
    }

    /**
     * Passes the id's string value, which is the same form that getMapTypeId reads back.
     */
    public void setMapTypeId(MapTypeId mapTypeId) {
        this.setMapTypeIdMethod.invoke(mapTypeId.getValue());
    }

    public void setOptions(MapOptions options) {
        this.setOptionsMethod.invoke(options.createJSValue(this));
    }

    /**
     * Passes the panorama's own JavaScript object instead of a value built with createJSValue.
     */
    public void setStreetView(StreetViewPanorama panorama) {
        this.setStreetViewMethod.invoke(panorama.getJSObject());
    }

    public void setTilt(double tilt) {
        this.setTiltMethod.invoke(tilt);
    }

    public void setZoom(double zoom) {
        this.setZoomMethod.invoke(zoom);
    }

    public void setClickableIcons(boolean clickableIcons) {
        this.setClickableIconsMethod.invoke(clickableIcons);
    }


    public MapTypeRegistry mapTypes() {
        return mapTypesProperty.get();
    }

    public void setMapTypes(MapTypeRegistry value) {
        mapTypesProperty.set(value);
    }

    /**
     * Created on the first call, and the same instance is returned after that.
     */
    public DirectionsRenderer getDirectionsRenderer() {
        if(directionsRenderer == null) {
            directionsRenderer = new DirectionsRenderer(this);
        }
        return directionsRenderer;
    }


}
