package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

import javax.annotation.Nullable;

/**
 * This object defines a rectangle on the Earth's surface. The rectangle consists of north, south,
 * east and west edges.
 */
public class Rectangle extends MapObject {

    /**
     * Each Method name is the name of the function called on the page's rectangle object, so the
     * string has to match that function exactly.
     */
    @JxMapsMethod
    private final Method getBoundsMethod = new Method("getBounds");

    @JxMapsMethod
    private final Method getDraggableMethod = new Method("getDraggable");

    @JxMapsMethod
    private final Method getEditableMethod = new Method("getEditable");

    @JxMapsMethod
    private final Method getVisibleMethod = new Method("getVisible");

    @JxMapsMethod
    private final Method setBoundsMethod = new Method("setBounds");

    @JxMapsMethod
    private final Method setDraggableMethod = new Method("setDraggable");

    @JxMapsMethod
    private final Method setEditableMethod = new Method("setEditable");

    @JxMapsMethod
    private final Method setMapMethod = new Method("setMap");

    @JxMapsMethod
    private final Method setOptionsMethod = new Method("setOptions");

    @JxMapsMethod
    private final Method setVisibleMethod = new Method("setVisible");

    /**
     * Constructs a rectangle instance in the given map.
     */
    public Rectangle(Map map) {
        // Creates a rectangle with no options, so it has no bounds or styling until setBounds or
        // setOptions is called.
        JSObject obj = map.getBrowser().executeJavaScriptWithResult("new google.maps.Rectangle()").toJSObject();
        // The page object must be attached before any Method is invoked, because setMapMethod
        // below calls through it.
        attachObject(map, obj);
        // Puts the rectangle on this map straight away; until bounds are set, getBounds returns
        // null.
        setMapMethod.invoke(map.getJSObject());
    }

    /**
     * Returns the rectangle's current location.
     *
     * @return Latitude-Longitude rectangle describing the rectangle or {@code null} if the location
     * of the rectangle has not yet been set.
     */
    @Nullable
    public LatLngBounds getBounds() {
        JSValue result = getBoundsMethod.invoke();
        // Any non-object result, such as undefined before bounds are set, is returned as null.
        if (!result.isObject()) {
            return null;
        }
        return LatLngBounds.fromJSValue(result);
    }

    /**
     * Returns whether this rectangle is draggable.
     */
    public boolean getDraggable() {
        JSValue result = getDraggableMethod.invoke();
        // A missing or non-boolean result reads as false instead of failing; getEditable and
        // getVisible follow the same rule.
        return result.isBoolean() && result.asBoolean();
    }

    /**
     * Returns whether this rectangle is editable.
     */
    public boolean getEditable() {
        JSValue result = getEditableMethod.invoke();
        return result.isBoolean() && result.asBoolean();
    }

    /**
     * Returns whether this rectangle is visible on the map.
     */
    public boolean getVisible() {
        JSValue result = getVisibleMethod.invoke();
        return result.isBoolean() && result.asBoolean();
    }

    /**
     * Sets the rectangle's location.
     */
    public void setBounds(LatLngBounds bounds) {
        // Bounds are converted against this rectangle's map on every call, and a null argument
        // fails here before reaching the page.
        setBoundsMethod.invoke(bounds.createJSValue(getMap()));
    }

    /**
     * Sets whether this rectangle is draggable.
     */
    public void setDraggable(boolean draggable) {
        setDraggableMethod.invoke(draggable);
    }

    /**
     * Sets whether this rectangle is editable.
     */
    public void setEditable(boolean editable) {
        setEditableMethod.invoke(editable);
    }

    /**
     * Sets the rectangle's visibility on the map.
     */
    public void setVisible(boolean visible) {
        setVisibleMethod.invoke(visible);
    }

    /**
     * Sets options to rectangle.
     */
    public void setOptions(RectangleOptions options) {
        // Options are converted against this rectangle's map, and a null argument fails here
        // before reaching the page.
        setOptionsMethod.invoke(options.createJSValue(getMap()));
    }

}
