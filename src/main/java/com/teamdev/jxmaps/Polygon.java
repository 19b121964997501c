package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

import javax.annotation.Nullable;

/**
 * A type of Polygon that can be edited via the GUI
 */
public class Polygon extends MapObject{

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
    @JxMapsMethod private final Method getPathsMethod = new Method("getPaths");
    @JxMapsMethod private final Method setPathsMethod = new Method("setPaths");

    /**
     * The polygon is attached to the map at construction, so it is placed on the map before any
     * path or options are set.
     */
    public Polygon(Map map) {
        JSValue polygon = createFromScript(map, "new google.maps.Polygon()");
        attachObject(map, polygon.toJSObject());
        applyMap(map);
    }

    /**
     * Gets the ability to drag the Polygon
     *
     * @return drag ability
     */
    public boolean getDraggable() {
        JSValue value = getDraggableMethod.invoke();
        // A non-boolean result, such as undefined when the flag was never set, reads as false.
        if (value.isBoolean() && value.asBoolean()) {
            return true;
        }
        return false;
    }

    /**
     * Gets the ability to edit the Polygon
     *
     * @return edit ability
     */
    public boolean getEditable() {
        JSValue value = getEditableMethod.invoke();
        if (value.isBoolean() && value.asBoolean()) {
            return true;
        }
        return false;
    }

    /**
     * Gets the visibility of the Polygon
     *
     * @return true if the polygon is visible
     */
    public boolean getVisible() {
        JSValue value = getVisibleMethod.invoke();
        if (value.isBoolean() && value.asBoolean()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the ability to drag the Polygon
     *
     * @param value whether to allow dragging of the Polygon
     */
    public void setDraggable(boolean value) {
        setDraggableMethod.invoke(value);
    }

    /**
     * Sets the ability to edit the Polygon
     *
     * @param value whether to allow editing of the Polygon
     */
    public void setEditable(boolean value) {
        setEditableMethod.invoke(value);
    }

    /**
     * Sets the visibility of the Polygon
     *
     * @param value whether Polygon is visible or not
     */
    public void setVisible(boolean value) {
        setVisibleMethod.invoke(value);
    }

    /**
     * Sets the map to place the Polygon on
     *
     * @param map Map to place polygon on
     */
    private void applyMap(@Nullable Map map) {
        // Passing null to setMap detaches the polygon from its map.
        setMapMethod.invoke(map != null ? map.getJSObject() : null);
    }

    /**
     * Sets the options of the Polygon
     *
     * @param options PolygonOptions to apply
     */
    public void setOptions(PolygonOptions options) {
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

    @Nullable
    public LatLng[][] getPaths() {
        JSValue value = getPathsMethod.invoke();
        if (!value.isObject()) {
            return null;
        }
        JSValue[] array = getElements(value);
        if (array == null) return null;
        LatLng[][] result = new LatLng[array.length][];
        for (int i = 0; i < array.length; i++) {
            JSValue[] subArray = getElements(array[i]);
            // An unreadable ring leaves a null row in the result, so each row must be
            // null-checked.
            if (subArray == null) continue;
            result[i] = new LatLng[subArray.length];
            for (int j = 0; j < subArray.length; j++) {
                result[i][j] = LatLng.fromJSValue(subArray[j]);
            }
        }
        return result;
    }

    /**
     * Remove the Polygon from the Map
     */
    public void remove() {
        // Detach comes before dispose because setMap still needs the attached JS object.
        applyMap(null);
        dispose();
    }

    /**
     * Sets the points that make up the Polygon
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

    /**
     * Sets the points that make up the Polygon's paths
     *
     * @param value paths to apply
     */
    public void setPaths(LatLng[][] value) {
        if (value == null) {
            setPathsMethod.invoke(createJSArray(getMap(), new JSValue[0]));
        } else {
            // Each ring becomes its own JS array, and the outer array of rings is then wrapped
            // once more, e.g. 2 rings of 4 points give an array of 2 arrays of 4.
            JSValue[] array = new JSValue[value.length];
            for (int i = 0; i < array.length; i++) {
                array[i] = createJSArray(getMap(), value[i]);
            }
            setPathsMethod.invoke(createJSArray(getMap(), array));
        }
    }
}
