package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsFunction;

/**
 * Class represents geographical rectangle and
 * allows to check if provided geo-point is inside this rectangle.
 */
@SuppressWarnings("UnusedDeclaration")
public class LatLngBounds implements Cloneable {

    /**
     * Both corners are private; the constructor and the getters clone them, so a caller's LatLng
     * never becomes the stored corner.
     */
    private LatLng southWest;
    private LatLng northEast;

    /**
     * Creates empty LatLngBounds object aka
     * rectangle.
     */
    public LatLngBounds() {
        // Both corners come from the same no-arg LatLng constructor, so they coincide and
        // isEmpty() reports true for this bounds.
        this(new LatLng(), new LatLng());
    }

    /**
     * Creates LatLngBounds with furthermost horizontal and
     * vertical points of rectangle.
     *
     * @param sw LatLng
     * @param ne LatLng
     */
    public LatLngBounds(LatLng sw, LatLng ne) {
        // Cloning keeps later changes to the caller's sw and ne out of this bounds. A null sw or
        // ne throws NullPointerException.
        this.southWest = sw.clone();
        this.northEast = ne.clone();
    }

    @Override
    protected LatLngBounds clone() {
        // The constructor clones the corners again, so the clone shares no LatLng with this
        // bounds.
        return new LatLngBounds(southWest, northEast);
    }

    /**
     * Creates LatLngBounds from the given corners; the map argument is not used.
     */
    public LatLngBounds(Map map, LatLng sw, LatLng ne) {
        this(sw, ne);
    }

    /**
     * Checks whether this LatLngBounds contains latLng
     *
     * @param latLng LatLng
     * @return true if this LatLngBounds contains latLng
     */
    public boolean contains(LatLng latLng) {
        // All four edges are inclusive. Longitude is compared as plain numbers, so a bounds with
        // south-west lng 170 and north-east lng -170 contains no point.
        if (
            latLng.getLat() >= southWest.getLat() &&
            latLng.getLat() <= northEast.getLat() &&
            latLng.getLng() >= southWest.getLng() &&
            latLng.getLng() <= northEast.getLng()
            ) {
            return true;
        }
        return false;
    }

    /**
     * This overload takes a LatLngBounds, so calls through equals(Object) use the inherited
     * identity check instead. A null other throws NullPointerException.
     */
    public boolean equals(LatLngBounds other) {
        if (
            other.getSouthWest().equals(this.southWest) &&
            other.getNorthEast().equals(this.northEast)
            ) {
            return true;
        }
        return false;
    }

    /**
     * Extends this bounds to contain provided latLng.
     *
     * @param latLng LatLng
     */
    public void extend(LatLng latLng) {
        // The corners are replaced, not mutated, so corners handed out earlier stay as they were.
        // Example: (0,0)-(10,10) extended by (15,-5) becomes (0,-5)-(15,10).
        this.southWest = new LatLng(
            Math.min(latLng.getLat(), this.southWest.getLat()),
            Math.min(latLng.getLng(), this.southWest.getLng())
        );
        this.northEast = new LatLng(
            Math.max(latLng.getLat(), this.northEast.getLat()),
            Math.max(latLng.getLng(), this.northEast.getLng())
        );
    }

    /**
     * Returns LatLng object that represents center of this rectangle.
     *
     * @return center LatLng
     */
    public LatLng getCenter() {
        // This is a plain arithmetic mean with no wrap handling. Example: sw (10,20) and ne
        // (30,40) give (20,30).
        return new LatLng((southWest.getLat() + northEast.getLat()) / 2,
                          (southWest.getLng() + northEast.getLng()) / 2);
    }

    /**
     * Returns the north-east corner of this bounds.
     *
     * @return LatLng
     */
    public LatLng getNorthEast() {
        return northEast.clone();
    }

    /**
     * Returns the south-west corner of this bounds.
     *
     * @return LatLng
     */
    public LatLng getSouthWest() {
        return southWest.clone();
    }

    /**
     * Checks whether bounds and provided bounds intersect.
     *
     * @param other LatLngBounds
     * @return true if intersecting
     */
    public boolean intersects(LatLngBounds other) {
        // r holds when the latitude ranges overlap and l when the longitude ranges overlap. Shared
        // edges count as intersecting.
        boolean r = other.getNorthEast().getLat() >= this.southWest.getLat() &&
            other.getSouthWest().getLat() <= this.northEast.getLat();
        boolean l = other.getNorthEast().getLng() >= this.southWest.getLng() &&
            other.getSouthWest().getLng() <= this.northEast.getLng();
        return r && l;
    }

    /**
     * Checks whether this bounds is empty, i.e. both of its corners coincide.
     *
     * @return true if this is empty
     */
    public boolean isEmpty() {
        // This uses exact double equality. Equal latitudes with different longitudes are not
        // empty.
        if (
            northEast.getLat() == this.southWest.getLat() &&
            northEast.getLng() == this.southWest.getLng()
            ) {
            return true;
        }
        return false;
    }

    /**
     * Returns the size of this bounds: the latitude and the longitude spans.
     *
     * @return span LatLng
     */
    public LatLng toSpan() {
        return new LatLng(northEast.getLat() - southWest.getLat(), northEast.getLng() - southWest.getLng());
    }

    /**
     * Returns string representation of bounds object.
     *
     * @return the url value enclosed in square brackets
     */
    @Override
    public String toString() {
        StringBuilder formattedResult = new StringBuilder();
        // The result is "[" + south-west + "," + north-east + "]", rounded to 6 decimal places.
        formattedResult.append("[")
            .append(toUrlValue(6))
            .append("]");
        return formattedResult.toString();
    }

    /**
     * Returns the south-west and the north-east corners of this bounds
     * joined by a comma.
     *
     * @param precision the number of decimal places of each coordinate
     * @return the corners separated by a comma
     */
    public String toUrlValue(double precision) {
        // Each corner comes from LatLng.toUrlValue, e.g. "10.5,20,30,40.25".
        return southWest.toUrlValue(precision) + "," + northEast.toUrlValue(precision);
    }

    /**
     * Builds a google.maps.LatLngBounds in the page from both corners. The global
     * createLatLngObject helper is defined on first use and reused afterwards. Returns null if the
     * helper still cannot be obtained.
     */
    protected JSValue createJSValue(Map map) {
        JSValue function = map.getBrowser().executeJavaScriptWithResult("createLatLngObject");
        // Looks the helper up first, defines it only when absent, then reads it again.
        if (!function.isFunction() || !(function instanceof JsFunction)) {
            String jsCode = "var createLatLngObject = function(sw, ne) {" +
                "return new google.maps.LatLngBounds(sw, ne);" +
                "}";
            map.getBrowser().executeJavaScriptWithResult(jsCode);
            function = map.getBrowser().executeJavaScriptWithResult("createLatLngObject");
        }
        if(function.isFunction() && function instanceof JsFunction) {
            JsFunction jsFunction = (JsFunction) function;
             return jsFunction.call(null, southWest.createJSValue(map), northEast.createJSValue(map));
        }
        return null;
    }

    /**
     * A non-object value gives the default empty bounds, never null.
     */
    protected static LatLngBounds fromJSValue(JSValue jsValue) {
        if (!jsValue.isObject()) {
            return new LatLngBounds();
        }
        final JSObject jsObject = jsValue.toJSObject();
        final JSValue swPoint = MapObject.invokeMethod(jsObject, "getSouthWest");
        final JSValue nePoint = MapObject.invokeMethod(jsObject, "getNorthEast");
        return new LatLngBounds(LatLng.fromJSValue(swPoint), LatLng.fromJSValue(nePoint));
    }

    /**
     * Extends this bounds to contain provided bounds.
     *
     * @param newBounds LatLngBounds
     * @return extended LatLngBounds
     */
    public LatLngBounds union(LatLngBounds newBounds) {
        // Starts from a copy of newBounds and extends it with this bounds' corners. The result is
        // a new object; neither input is modified.
        LatLngBounds tmpRectangle = new LatLngBounds(newBounds.getSouthWest(),
                                                     newBounds.getNorthEast());
        tmpRectangle.extend(this.getSouthWest());
        tmpRectangle.extend(this.getNorthEast());
        return tmpRectangle;
    }

    /**
     * A LatLngBounds property value.
     */
    public static class Property extends MapProperty {
        /**
         * One instance is shared by every Property. get() returns a clone of it when no value is
         * set.
         */
        private final static LatLngBounds defaultValue = new LatLngBounds();

        /**
         * Null means no value has been set.
         */
        private LatLngBounds value = null;

        protected Property(String name) {
            super(name);
        }

        @Override
        protected void setJSObject(Map map, JSObject jsObject) {
            // With no value set, the JS property is left as it is.
            if (value != null) {
                jsObject.setProperty(getName(), value.createJSValue(map));
            }
        }

        @Override
        protected void getJSObject(Map map, JSObject jsObject) {
            final JSValue property = jsObject.getProperty(getName());
            // A non-object JS value keeps the previously held value.
            if (property.isObject()) {
                value = LatLngBounds.fromJSValue(property.toJSObject());
            }
        }

        @Override
        protected void assignFrom(MapProperty other) {
            if (other instanceof Property) {
                final Property property = (Property) other;
                // Cloning keeps the two properties from sharing one bounds object.
                value = property.value == null ? null : property.value.clone();
            }
        }

        protected LatLngBounds get() {
            updateAttachedValue();
            return value != null ? value.clone() : defaultValue.clone();
        }

        protected void set(LatLngBounds value) {
            // A null value throws NullPointerException.
            this.value = value.clone();
        }
    }
}
