package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

import javax.annotation.Nullable;

/**
 * Renders a street-level viewer for a panorama using a div element.
 */
public class StreetViewPanorama extends MapObject {

    /**
     * Unlike the option properties, this one starts with no value, because a panorama exists only
     * once it is created against a page.
     */
    public static class Property extends MapObjectProperty<StreetViewPanorama> {
        protected Property(String name) { super(name, null); }
    }

    /**
     * StreetViewPanorama constructor for specific div HTML element
     * @param map Map object
     * @param divName div element name
     */
    StreetViewPanorama(Map map, String divName) {
        // The div must already exist in the page; divName is placed into the script between single
        // quotes exactly as given.
        StringBuilder command = new StringBuilder();
        // The panorama is kept in a page-level variable so that the next script can fetch it;
        // building another panorama this way replaces that variable.
        command.append("var jxbrowser_pano = new google.maps.StreetViewPanorama");
        command.append("(document.getElementById('");
        command.append(divName);
        command.append("'));");

        map.getBrowser().executeJavaScript(command.toString());
        // The object is read back by name because the var statement above produces no usable
        // result.
        JSObject obj = map.getBrowser().executeJavaScriptWithResult("jxbrowser_pano").toJSObject();
        // The page object must be attached before any Method is invoked.
        attachObject(map, obj);
    }

    /**
     * Wraps a panorama that already exists in the page instead of creating a new one.
     */
    StreetViewPanorama(Map map, JSValue obj) {
        attachObject(map, obj.toJSObject());
    }

    @JxMapsMethod
    private final Method getLinksMethod = new Method("getLinks");

    @JxMapsMethod
    private final Method getLocationMethod = new Method("getLocation");

    @JxMapsMethod
    private final Method getMotionTrackingMethod = new Method("getMotionTracking");

    @JxMapsMethod
    private final Method getPanoMethod = new Method("getPano");

    @JxMapsMethod
    private final Method getPhotographerPovMethod = new Method("getPhotographerPov");

    @JxMapsMethod
    private final Method getPositionMethod = new Method("getPosition");

    @JxMapsMethod
    private final Method getPovMethod = new Method("getPov");

    @JxMapsMethod
    private final Method getStatusMethod = new Method("getStatus");

    @JxMapsMethod
    private final Method getVisibleMethod = new Method("getVisible");

    @JxMapsMethod
    private final Method getZoomMethod = new Method("getZoom");

    @JxMapsMethod
    private final Method setLinksMethod = new Method("setLinks");

    @JxMapsMethod
    private final Method setMotionTrackingMethod = new Method("setMotionTracking");

    @JxMapsMethod
    private final Method setOptionsMethod = new Method("setOptions");

    @JxMapsMethod
    private final Method setPovMethod = new Method("setPov");

    @JxMapsMethod
    private final Method setPanoMethod = new Method("setPano");

    @JxMapsMethod
    private final Method setPositionMethod = new Method("setPosition");

    @JxMapsMethod
    private final Method setVisibleMethod = new Method("setVisible");

    @JxMapsMethod
    private final Method setZoomMethod = new Method("setZoom");

    /**
     * Returns the rendered panorama's current array of StreetViewLinks.
     *
     * @return the rendered panorama's current array of StreetViewLinks or {@code null} if the
     * result is not an array.
     */
    @Nullable
    public StreetViewLink[] getLinks() {
        JSValue array = getLinksMethod.invoke();
        // getElements gives null when the result is not an array, and this method returns that
        // null.
        JSValue[] jsLinks = getElements(array);
        if (jsLinks == null) {
            return null;
        }

        StreetViewLink[] result = new StreetViewLink[jsLinks.length];

        for (int i = 0; i < jsLinks.length; i++) {
            // Each element becomes a new link filled from its page object, so the array is a
            // snapshot that does not follow later changes.
            result[i] = new StreetViewLink();
            result[i].fromJSValue(getMap(), jsLinks[i]);
        }

        return result;
    }

    /**
     * Gets the current location of the panorama.
     *
     * @return the current location of the panorama.
     */
    @Nullable
    public StreetViewLocation getLocation() {
        JSValue location = getLocationMethod.invoke();
        // A Java null result gives null; any other value is read into a new location.
        if (location == null) {
            return null;
        }

        StreetViewLocation result = new StreetViewLocation();
        result.fromJSValue(getMap(), location);
        return result;
    }

    public boolean getMotionTracking() {
        JSValue result = getMotionTrackingMethod.invoke();
        // A null result reads as false.
        return result != null && result.asBoolean();
    }

    /**
     * Returns the StreetViewPanorama's current pano ID.
     *
     * @return the StreetViewPanorama's current pano ID.
     */
    public String getPano() {
        JSValue result = getPanoMethod.invoke();
        // A null result gives null; otherwise the value is read as a string.
        if (result == null) {
            return null;
        }
        return result.asString();
    }

    /**
     * Returns the photographer's point of view of the panorama.
     *
     * @return the photographer's point of view of the panorama.
     */
    @Nullable
    public StreetViewPov getPhotographerPov() {
        JSValue result = getPhotographerPovMethod.invoke();
        if (result == null) {
            return null;
        }
        StreetViewPov pov = new StreetViewPov();
        pov.fromJSValue(getMap(), result);
        return pov;
    }

    /**
     * Returns the current LatLng position of the panorama.
     *
     * @return the current position of the panorama or {@code null} if it is not an object.
     */
    @Nullable
    public LatLng getPosition() {
        JSValue result = getPositionMethod.invoke();
        // This getter checks for an object, so undefined also gives null here.
        if (!result.isObject()) {
            return null;
        }
        return LatLng.fromJSValue(result);
    }

    /**
     * Returns the StreetViewPanorama's current point of view.
     *
     * @return the StreetViewPanorama's current point of view.
     */
    @Nullable
    public StreetViewPov getPov() {
        JSValue result = getPovMethod.invoke();
        // A null result gives null; otherwise the value is read into a new point of view.
        if (result == null) {
            return null;
        }
        StreetViewPov pov = new StreetViewPov();
        pov.fromJSValue(getMap(), result);
        return pov;
    }

    /**
     * Returns the status of the panorama.
     *
     * @return the status of the panorama or {@code null} if the status is undefined or null.
     */
    @Nullable
    public StreetViewStatus getStatus() {
        JSValue result = getStatusMethod.invoke();
        if (result == null) {
            return null;
        }
        // Undefined and null in the page both give null, before any conversion to a string.
        if (result.isUndefined() || result.isNull()) {
            return null;
        }
        return StreetViewStatus.fromValue(result.asString());
    }

    /**
     * Returns the StreetViewPanorama's current visibility on the map.
     *
     * @return the StreetViewPanorama's current visibility on the map.
     */
    public boolean getVisible() {
        JSValue result = getVisibleMethod.invoke();
        // A null result reads as false.
        return result != null && result.asBoolean();
    }

    /**
     * Returns the panorama's current zoom level.
     *
     * @return the panorama's current zoom level or 0 if there is no result.
     */
    public double getZoom() {
        JSValue result = getZoomMethod.invoke();
        // A null result reads as zoom 0.
        return result == null ? 0 : result.asNumber();
    }

    /**
     * Sets array of navigation links onto the panorama.
     *
     * @param links array of navigation links.
     */
    public void setLinks(StreetViewLink[] links) {
        // The links are packed into a page array against this panorama's map before the call.
        JSObject array = createJSArray(getMap(), links);
        setLinksMethod.invoke(array);
    }

    /**
     * Sets a StreetViewPanoramaOptions object on this panorama.
     *
     * @param options object to set a given panorama option.
     */
    public void setOptions(StreetViewPanoramaOptions options) {
        // A null options argument fails here before reaching the page.
        setOptionsMethod.invoke(options.createJSValue(getMap()));
    }

    /**
     * Sets the current LatLng position of the panorama.
     *
     * @param latLng the position of the panorama.
     */
    public void setPosition(LatLng latLng) {
        // The position is converted against this panorama's map, and a null argument fails here.
        setPositionMethod.invoke(latLng.createJSValue(getMap()));
    }

    /**
     * Sets the viewing direction of the camera for the panorama.
     *
     * @param pov the viewing direction of the camera for the panorama.
     */
    public void setPov(StreetViewPov pov) {
        // A null point of view fails here before reaching the page.
        setPovMethod.invoke(pov.createJSValue(getMap()));
    }

    /**
     * Enables/disables motion tracking. See {@link #getMotionTracking()}.
     *
     * @param motionTracking whether motion tracking is enabled.
     */
    public void setMotionTracking(boolean motionTracking) {
        setMotionTrackingMethod.invoke(motionTracking);
    }

    /**
     * Set the visibility on the map.
     *
     * @param visible whether the panorama is visible.
     */
    public void setVisible(boolean visible) {
        setVisibleMethod.invoke(visible);
    }

    /**
     * Sets the zoom level for the panorama.
     *
     * @param zoom the zoom level for the panorama.
     */
    public void setZoom(double zoom) {
        setZoomMethod.invoke(zoom);
    }

    /**
     * Sets the pano ID.
     *
     * @param panoId the pano ID.
     */
    public void setPano(String panoId) {
        setPanoMethod.invoke(panoId);
    }

}
