package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * The circle object.
 */
public class Circle extends MapObject {

    @JxMapsMethod
    private final Method setMapMethod = new Method("setMap");

    @JxMapsMethod
    private final Method getDraggableMethod = new Method("getDraggable");
    @JxMapsMethod
    private final Method getEditableMethod = new Method("getEditable");
    @JxMapsMethod
    private final Method getVisibleMethod = new Method("getVisible");
    @JxMapsMethod
    private final Method getCenterMethod = new Method("getCenter");
    @JxMapsMethod
    private final Method getBoundsMethod = new Method("getBounds");
    @JxMapsMethod
    private final Method getRadiusMethod = new Method("getRadius");

    @JxMapsMethod
    private final Method setDraggableMethod = new Method("setDraggable");
    @JxMapsMethod
    private final Method setEditableMethod = new Method("setEditable");
    @JxMapsMethod
    private final Method setVisibleMethod = new Method("setVisible");
    @JxMapsMethod
    private final Method setCenterMethod = new Method("setCenter");
    @JxMapsMethod
    private final Method setRadiusMethod = new Method("setRadius");

    @JxMapsMethod
    private final Method setOptionsMethod = new Method("setOptions");

    /**
     * Creates a new circle on the JS side and attaches it to the given map.
     */
    public Circle(Map map) {
        // The JS circle is created empty and attached before setMap runs, so the call has an
        // object to act on. Every instance ends up on the map it was built with.
        JSValue value = map.getBrowser().executeJavaScriptWithResult("new google.maps.Circle()");
        attachObject(map, value.toJSObject());
        setMapMethod.invoke(map.getJSObject());
    }

    /**
     * Indicates whether this circle will move when dragged.
     * @return true if circle can be dragged, false otherwise.
     */
    public boolean getDraggable() {
        // Anything other than a JS boolean true, including null or undefined, reads as false.
        JSValue result = getDraggableMethod.invoke();
        if (result.isBoolean() && result.asBoolean()) {
            return true;
        }
        return false;
    }

    /**
     * Indicates whether this circle can be edited.
     * @return true if circle is editable, false otherwise.
     */
    public boolean getEditable() {
        // Same mapping as getDraggable: a non-boolean result reads as false.
        JSValue result = getEditableMethod.invoke();
        if (result.isBoolean() && result.asBoolean()) {
            return true;
        }
        return false;
    }

    /**
     * Returns whether this circle is visible.
     * @return true if circle is visible, false otherwise.
     */
    public boolean getVisible() {
        // Same mapping as getDraggable: a non-boolean result reads as false.
        JSValue result = getVisibleMethod.invoke();
        if (result.isBoolean() && result.asBoolean()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the LatLngBounds of this circle.
     * @return the {@link LatLngBounds} object.
     */
    public LatLngBounds getBounds() {
        JSValue result = getBoundsMethod.invoke();
        // Returns null, not an empty bounds, when the JS call yields no object.
        if (!result.isObject()) {
            return null;
        }
        return LatLngBounds.fromJSValue(result);
    }

    /**
     * Returns the center of this circle.
     * @return the geographic center of this circle as {@link LatLng}.
     */
    public LatLng getCenter() {
        JSValue center = getCenterMethod.invoke();
        // Returns null when the JS call yields no object, so callers must check before using the
        // center.
        if (!center.isObject()) {
            return null;
        }
        return LatLng.fromJSValue(center);
    }

    /**
     * Returns the radius of this circle (in meters).
     * @return circle radius.
     */
    public double getRadius() {
        JSValue result = getRadiusMethod.invoke();
        // A null or undefined radius reads as 0. Any other result is passed to asNumber as it is.
        if (!result.isNull() && !result.isUndefined()) {
            return result.asNumber();
        }
        return 0;
    }

    /**
     * Sets the radius of this circle (in meters).
     * @param radius circle radius.
     */
    public void setRadius(double radius) {
        setRadiusMethod.invoke(radius);
    }

    /**
     * If set to true, the user can drag this circle over the map.
     * @param draggable true if circle can be dragged, false otherwise.
     */
    public void setDraggable(boolean draggable) {
        setDraggableMethod.invoke(draggable);
    }

    /**
     * If set to true, the user can edit this circle by dragging the control points shown at the center and around the
     * circumference of the circle.
     * @param editable true if circle is editable, false otherwise.
     */
    public void setEditable(boolean editable) {
        setEditableMethod.invoke(editable);
    }

    /**
     * Hides this circle if set to false.
     * @param visible true if circle is visible, false otherwise.
     */
    public void setVisible(boolean visible) {
        setVisibleMethod.invoke(visible);
    }


    /**
     * Sets the circle options.
     * @param options circle options.
     */
    public void setOptions(CircleOptions options) {
        // options must not be null. Its JS value is built against this circle's map, so the circle
        // must already be attached.
        setOptionsMethod.invoke(options.createJSValue(getMap()));
    }

    /**
     * Sets circle center.
     */
    public void setCenter(LatLng latLng) {
        // A null latLng throws NullPointerException before anything reaches JS.
        setCenterMethod.invoke(latLng.createJSValue(getMap()));
    }
}
