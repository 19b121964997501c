package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

import javax.annotation.Nullable;

/**
 * A polyline on the map.
 */
public class Polyline extends MapObject{

    @JxMapsMethod private final Method setMapMethod = new Method("setMap");

    @JxMapsMethod private final Method getDraggableMethod = new Method("getDraggable");
    @JxMapsMethod private final Method getEditableMethod = new Method("getEditable");
    @JxMapsMethod private final Method getVisibleMethod = new Method("getVisible");
    @JxMapsMethod private final Method setDraggableMethod = new Method("setDraggable");
    @JxMapsMethod private final Method setEditableMethod = new Method("setEditable");
    @JxMapsMethod private final Method setVisibleMethod = new Method("setVisible");
    @JxMapsMethod private final Method setOptionsMethod = new Method("setOptions");

    @JxMapsMethod private final Method getPathMethod = new Method("getPath");
    @JxMapsMethod private final Method setPathMethod = new Method("setPath");

    /**
     * Attached to the map at construction, so the polyline is placed before any path or options
     * are set.
     */
    public Polyline(Map map) {
        JSValue polyline = createFromScript(map, "new google.maps.Polyline()");
        attachObject(map, polyline.toJSObject());
        applyMap(map);
    }

    /**
     * Gets the ability to drag the Polyline
     *
     * @return drag ability
     */
    public boolean getDraggable() {
        JSValue value = getDraggableMethod.invoke();
        // A non-boolean result, such as undefined when the flag was never set, reads as false.
        if (!value.isBoolean()) {
            return false;
        }
        return value.asBoolean();
    }

    /**
     * Gets the ability to edit the Polyline
     *
     * @return edit ability
     */
    public boolean getEditable() {
        JSValue value = getEditableMethod.invoke();
        if (!value.isBoolean()) {
            return false;
        }
        return value.asBoolean();
    }

    /**
     * Remove the Polyline from the Map
     */
    public void remove() {
        // Detach comes before dispose because setMap still needs the attached JS object.
        applyMap(null);
        dispose();
    }

    /**
     * Gets the visibility of the Polyline
     *
     * @return true if the polyline is visible
     */
    public boolean getVisible() {
        JSValue value = getVisibleMethod.invoke();
        if (!value.isBoolean()) {
            return false;
        }
        return value.asBoolean();
    }

    /**
     * Sets the ability to drag the Polyline
     *
     * @param value whether to allow dragging of the Polyline
     */
    public void setDraggable(boolean value) {
        setDraggableMethod.invoke(value);
    }

    /**
     * Sets the ability to edit the Polyline
     *
     * @param value whether to allow editing of the Polyline
     */
    public void setEditable(boolean value) {
        setEditableMethod.invoke(value);
    }

    /**
     * Sets the visibility of the Polyline
     *
     * @param value whether Polyline is visible or not
     */
    public void setVisible(boolean value) {
        setVisibleMethod.invoke(value);
    }

    /**
     * Sets the map to place the Polyline on
     *
     * @param map Map to place polyline on
     */
    private void applyMap(@Nullable Map map) {
        // Passing null to setMap detaches the polyline from its map.
        setMapMethod.invoke(map != null ? map.getJSObject() : null);
    }

    /**
     * Sets the options of the Polyline
     *
     * @param options PolylineOptions to apply
     */
    public void setOptions(PolylineOptions options) {
        setOptionsMethod.invoke(options.createJSValue(getMap()));
    }

    @Nullable
    public LatLng[] getPath() {
        JSValue value = getPathMethod.invoke();
        // Returns null when the JS path is not an object or its elements cannot be read, so
        // callers must handle null.
        if (!value.isObject()) {
            return null;
        }
        JSValue[] array = getElements(value);
        if (array == null) return null;

        LatLng[] result = new LatLng[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = LatLng.fromJSValue(array[i]);
        }
        return result;
    }


    /**
     * Sets the points that make up the Polyline
     *
     * @param value points to apply
     */
    public void setPath(LatLng[] value) {
        // A named object sends the path as script text through invokeFromJS. Otherwise the path is
        // built as a JS array of LatLng values.
        if (!getName().isEmpty()) {
            setPathMethod.invokeFromJS(LatLng.arrayToString(value));
        } else {
            setPathMethod.invoke(createJSArray(getMap(), value));
        }
    }
}
