package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsArray;
import com.teamdev.jxmaps.internal.JsFunction;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The {@link LatLng} class represents a geographic position.
 */
public class LatLng implements Cloneable {
    /**
     * Geographic latitude in signed decimal degrees.
     */
    private double lat;

    /**
     * Geographic longitude in signed decimal degrees.
     */
    private double lng;

    /**
     * If {@code true}, sets the geographic coordinates to the "literal"
     * coordinates specified in the constructor, wrapping them only if
     * they exceed ±180 degrees longitude.
     */
    private boolean noWrap;

    /**
     * Creates a lat/lon pair.
     * Latitudes above 90 degrees are clamped to 90.
     *
     * @param lat    latitude in signed decimal degrees
     * @param lng    longitude in signed decimal degrees
     * @param noWrap the {@code noWrap} value
     */
    public LatLng(double lat, double lng, boolean noWrap) {
        // Only latitude above 90 is clamped: 95 becomes 90, while -95 stays -95. Longitude is
        // stored as given.
        this.lat = lat <= 90.0 ? lat : 90.0;
        this.lng = lng;
        this.noWrap = noWrap;
    }

    public LatLng() {
        // (0, 0) is also the fallback that Property.get and fromJSValue report when no usable
        // value exists.
        this(0.0, 0.0, false);
    }

    /**
     * Creates a lat/lon pair.
     *
     * @param lat latitude in signed decimal degrees
     * @param lng longitude in signed decimal degrees
     */
    public LatLng(double lat, double lng) {
        this(lat, lng, false);
    }

    /**
     * Creates a lat/lon pair. For internal use only.
     *
     * @param internalUseConstructor the constructor stub
     * @param lat                    latitude in signed decimal degrees
     * @param lng                    longitude in signed decimal degrees
     */
    @Deprecated
    public LatLng(Map internalUseConstructor, double lat, double lng) {
        // The map argument is ignored.
        this(lat, lng, false);
    }

    /**
     * Whether two coordinates are equal.
     * Coordinates are considered equal if their latitudes and longitudes
     * differ by no more than 1e-6 degrees.
     *
     * @param other other coordinate
     * @return whether two coordinates are equal
     */
    public boolean equals(LatLng other) {
        // This overloads rather than overrides Object.equals, so collections and hash lookups
        // still use identity. Within tolerance, 10.0 and 10.0000005 match, but 10.0 and 10.000002
        // do not. A null argument throws NullPointerException.
        return Math.abs(lat - other.lat) <= 1e-6 && Math.abs(lng - other.lng) <= 1e-6;
    }

    /**
     * Returns the latitude in degrees.
     *
     * @return the latitude in degrees
     */
    public double getLat() {
        return lat;
    }

    /**
     * Returns the longitude in degrees.
     *
     * @return the longitude in degrees
     */
    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        // Debug form, e.g. "[51.5,-0.12]"; noWrap is not shown.
        return "[" + lat + "," + lng + "]";
    }

    /**
     * Returns "lat,lng" with both rounded to {@code precision} decimal places and no trailing
     * zeros: (51.50735, -0.12776) with precision 2 gives "51.51,-0.13".
     */
    public String toUrlValue(double precision) {
        return round(lat, precision) + "," + round(lng, precision);
    }

    private static String round(double value, double precision) {
        return BigDecimal.valueOf(value).setScale((int) precision, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * Reads through the lat() and lng() methods of a google.maps.LatLng. Anything that is not an
     * object yields (0, 0), and the result always has noWrap false.
     */
    protected static LatLng fromJSValue(JSValue jsValue) {
        LatLng result;
        if (jsValue.isObject()) {
            JSObject jsObject = jsValue.toJSObject();
            JSValue lat = MapObject.invokeMethod(jsObject, "lat");
            JSValue lng = MapObject.invokeMethod(jsObject, "lng");
            result = new LatLng(lat.asNumber(), lng.asNumber());
        } else {
            result = new LatLng();
        }

        return result;
    }

    @Override
    protected LatLng clone() {
        // Built with the constructor instead of super.clone(), so no CloneNotSupportedException
        // can arise.
        return new LatLng(lat, lng, noWrap);
    }

    protected JSValue createJSValue(Map map) {
        // Doubles print in Java form, which JavaScript also parses: (51.5, -0.12, false) gives
        // "new google.maps.LatLng(51.5,-0.12,false)", and 1.0E-5 stays a valid number.
        String script = "new google.maps.LatLng(" +
                lat + "," +
                lng + "," +
                noWrap + ")";

        return map.getBrowser().executeJavaScriptWithResult(script);
    }

    /**
     * Object-literal form used inside arrays; it carries no noWrap.
     */
    final String toJsString() {
        return "{lat: " + lat + ", lng: " + lng + "}";
    }

    /**
     * Empty input gives "[]"; two points give "[{lat: 1.0, lng: 2.0},{lat: 3.0, lng: 4.0}]". A
     * null array or element throws NullPointerException.
     */
    static String arrayToString(LatLng[] points) {
        StringBuilder result = new StringBuilder();
        for (LatLng value : points) {
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(value.toJsString());
        }
        return "[" + result + "]";
    }

    public static class Property extends MapProperty {
        /**
         * One shared default is returned uncloned by get(); LatLng has no setters, so callers
         * cannot alter it.
         */
        private final LatLng defaultValue = new LatLng();
        private LatLng value = null;

        protected Property(String name) {
            super(name);
        }

        @Override
        protected void setJSObject(Map map, JSObject jsObject) {
            if (value != null) {
                // An unset value writes nothing, leaving any existing JavaScript property in
                // place.
                jsObject.setProperty(getName(), value.createJSValue(map));
            }
        }

        @Override
        protected void getJSObject(Map map, JSObject jsObject) {
            JSValue jsValue = jsObject.getProperty(getName());
            // Non-objects leave the Java value unchanged instead of resetting it.
            if (!jsValue.isObject()) {
                return;
            }

            value = LatLng.fromJSValue(jsValue.toJSObject());
        }

        @Override
        protected void assignFrom(MapProperty other) {
            if (!(other instanceof Property)) {
                return;
            }

            Property otherProperty = (Property) other;
            // Copied with clone so the two properties never share a LatLng.
            value = otherProperty.value == null
                    ? null
                    : otherProperty.value.clone();
        }

        protected LatLng get() {
            updateAttachedValue();

            if (value != null) {
                return value.clone();
            }

            return defaultValue;
        }

        protected void set(LatLng value) {
            // Stored without copying; null clears it, so get() falls back to (0, 0).
            this.value = value;
            notifyChanged();
        }
    }

    public static class ArrayProperty extends MapProperty {
        private LatLng[] points = null;

        protected ArrayProperty(String name) {
            super(name);
        }

        @Override
        protected void setJSObject(Map map, JSObject jsObject) {
            if (points == null) {
                return;
            }

            // Builds the array in the map's browser and pushes each point as a google.maps.LatLng.
            // If the array or its push function is unavailable, the property is left unwritten.
            JSValue jsValue = map.getBrowser().executeJavaScriptWithResult("new Array();");
            if (!jsValue.isArray()) {
                return;
            }

            JsArray jsArray = jsValue.toJSArray();
            JSValue push = jsArray.getProperty("push");
            if (push.isNull() || push.isUndefined() || !push.isFunction()) {
                return;
            }

            JsFunction jsFunction = (JsFunction) push;
            for (LatLng point : points) {
                jsFunction.call(jsArray, point.createJSValue(map));
            }

            jsObject.setProperty(getName(), jsValue);
        }

        @Override
        protected void getJSObject(Map map, JSObject jsObject) {
            JSValue jsValue = jsObject.getProperty(getName());
            if (!jsValue.isObject()) {
                return;
            }

            JSObject object = jsValue.toJSObject();
            // MVCArray-like objects expose their contents through getArray()
            JSValue getArrayFunction = object.getProperty("getArray");
            if (getArrayFunction.isFunction()) {
                JSValue array = ((JsFunction) getArrayFunction).call(object);
                if (array.isObject()) {
                    object = (JSObject) array;
                }
            }

            // Once unwrapped, anything that is still not an array leaves the previous points in
            // place.
            if (!object.isArray()) {
                return;
            }

            JsArray jsArray = object.toJSArray();
            int length = jsArray.size();
            // The whole array is replaced; elements that are not objects become (0, 0).
            points = new LatLng[length];

            for (int i = 0; i < length; ++i) {
                JSValue item = jsArray.get(i);
                points[i] = LatLng.fromJSValue(item);
            }
        }

        protected LatLng[] get() {
            updateAttachedValue();
            if (points == null) {
                // Never null: an unset property reads as a new empty array.
                return new LatLng[0];
            }

            // Shallow copy: the array is new, but the LatLng elements are shared.
            return points.clone();
        }

        protected void set(LatLng[] values) {
            // Shallow copy of the caller's array; a null argument throws NullPointerException.
            points = values.clone();
            notifyChanged();
        }

        @Override
        protected void assignFrom(MapProperty other) {
            if (!(other instanceof ArrayProperty)) {
                return;
            }

            ArrayProperty otherProperty = (ArrayProperty) other;
            LatLng[] otherPoints = otherProperty.points;
            if (otherPoints == null) {
                this.points = null;
                return;
            }
            // New array, same LatLng instances as the source.
            this.points = new LatLng[otherPoints.length];

            for (int i = 0; i < points.length; ++i) {
                points[i] = otherPoints[i];
            }
        }
    }

    public static class Array2DProperty extends MapProperty {
        private ArrayProperty[] rows;

        protected Array2DProperty(String name) {
            super(name);
        }

        @Override
        protected void setJSObject(Map map, JSObject jsObject) {
            if (rows == null) {
                return;
            }

            JSValue jsValue = map.getBrowser().executeJavaScriptWithResult("new Array();");
            if (!jsValue.isArray()) {
                return;
            }

            JsArray jsArray = jsValue.toJSArray();
            JSValue push = jsArray.getProperty("push");
            if (push.isNull() || push.isUndefined() || !push.isFunction()) {
                return;
            }

            JsFunction jsFunction = (JsFunction) push;
            for (ArrayProperty row : rows) {
                jsFunction.call(jsArray, MapObject.createJSArray(map, row.get()));
            }

            jsObject.setProperty(getName(), jsValue);
        }

        @Override
        protected void getJSObject(Map map, JSObject jsObject) {
            JSValue jsValue = jsObject.getProperty(getName());
            if (!jsValue.isObject()) {
                return;
            }

            JSObject object = jsValue.toJSObject();
            // MVCArray-like objects expose their contents through getArray()
            JSValue getArrayFunction = object.getProperty("getArray");
            if (getArrayFunction.isFunction()) {
                JSValue array = ((JsFunction) getArrayFunction).call(object);
                if (array.isObject()) {
                    object = (JSObject) array;
                }
            }

            if (!object.isArray()) {
                return;
            }

            JsArray jsArray = object.toJSArray();
            int length = jsArray.size();
            rows = new ArrayProperty[length];

            for (int i = 0; i < length; ++i) {
                // Row i is the array's property "i", read as ArrayProperty reads its own.
                rows[i] = new ArrayProperty(String.valueOf(i));
                rows[i].getJSObject(map, jsArray);
            }
        }

        protected LatLng[][] get() {
            updateAttachedValue();
            if (rows == null) {
                return new LatLng[0][];
            }
            LatLng[][] res = new LatLng[rows.length][];

            for (int i = 0; i < rows.length; ++i) {
                res[i] = rows[i].get();
            }

            return res;
        }

        protected void set(LatLng[][] values) {
            rows = new ArrayProperty[values.length];

            for (int i = 0; i < values.length; ++i) {
                // Each row is held in an unnamed ArrayProperty whose set() copies that row's
                // array; a null row throws NullPointerException.
                rows[i] = new ArrayProperty("");
                rows[i].set(values[i]);
            }

            notifyChanged();
        }

        @Override
        protected void assignFrom(MapProperty other) {
            if (!(other instanceof Array2DProperty)) {
                return;
            }

            Array2DProperty otherProperty = (Array2DProperty) other;
            ArrayProperty[] otherRows = otherProperty.rows;
            if (otherRows == null) {
                this.rows = null;
                return;
            }
            this.rows = new ArrayProperty[otherRows.length];

            for (int i = 0; i < rows.length; ++i) {
                rows[i] = new ArrayProperty("");
                // Rows are copied through ArrayProperty.assignFrom, so row arrays are new but the
                // points are shared.
                rows[i].assignFrom(otherRows[i]);
            }
        }
    }
}
