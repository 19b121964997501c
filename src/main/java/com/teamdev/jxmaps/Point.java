/*
 * Point holds a mutable pair of doubles and converts it to and from google.maps.Point objects in
 * the browser page. fromJSValue reads the x and y properties of a JavaScript object, and
 * createJSValue builds a new one through a page-global factory function that it defines on first
 * use. The nested Property keeps an optional point and writes it to, or reads it from, a named
 * property of a JavaScript object. Its get and set work on clones, so callers never share the
 * stored instance. The Map arguments accepted by two constructors are ignored.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsFunction;

/**
 * A point with x and y coordinates, mapped to a google.maps.Point object.
 */
public class Point {

    private double xCoord;

    private double yCoord;

    /** Default constructor */
    public Point() {
        // Both coordinates start at 0.0, the same origin that fromJSValue returns for non-object
        // input.
        this(0.0, 0.0);
    }

    /**
     * The map argument is not used, so the result is always the origin (0,0).
     */
    public Point(@SuppressWarnings("UnusedParameters") Map map) {
        this();
    }

    /**
     * @deprecated
     * <p>Use {@link #Point(double, double)} instead.</p>
     */
    @Deprecated
    public Point(@SuppressWarnings("UnusedParameters") Map map, double x, double y) {
        this(x, y);
    }

    public Point(double x, double y) {
        xCoord = x;
        yCoord = y;
    }

    /**
     * Compares this point with the specified point for equality.
     * <p>Two points are equal if both their x and y coordinates are equal.</p>
     * @param other point to be compared
     * @return true if equal
     */
    public boolean equals(Point other) {
        if (this.xCoord == other.xCoord && this.yCoord == other.yCoord) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return new StringBuilder("[")
            .append(xCoord)
            .append(",")
            .append(yCoord)
            .append("]")
            .toString();
    }

    public double getX() {
        return xCoord;
    }

    public double getY() {
        return yCoord;
    }

    public void setX(double x) {
        xCoord = x;
    }

    public void setY(double y) {
        yCoord = y;
    }

    /**
     * Each coordinate is coerced with toNumber before being read as a double. Non-object input,
     * such as null or undefined, yields (0,0) rather than null.
     */
    protected static Point fromJSValue(JSValue value) {
        if (value.isObject()) {
            JSObject object = value.toJSObject();
            JSValue xValue = object.getProperty("x");
            JSValue yValue = object.getProperty("y");
            xValue = xValue.toNumber();
            yValue = yValue.toNumber();
            return new Point(xValue.asNumber(), yValue.asNumber());
        }
        return new Point();
    }

    @Override
    protected Point clone() {
        return new Point(xCoord, yCoord);
    }

    protected JSValue createJSValue(Map map) {
        // The factory is looked up first and only defined when missing or not a callable
        // JsFunction; it is then fetched again, so later calls reuse the same function.
        JSValue creator = map.getBrowser().executeJavaScriptWithResult("jxmapsCreatePointObject");
        if (!creator.isFunction() || !(creator instanceof JsFunction)) {
            StringBuilder script = new StringBuilder();
            script.append("var jxmapsCreatePointObject = function(x, y) {");
            script.append("return new google.maps.Point(x,y);");
            script.append("}");
            map.getBrowser().executeJavaScriptWithResult(script.toString());
            creator = map.getBrowser().executeJavaScriptWithResult("jxmapsCreatePointObject");
        }
        if (creator.isFunction() && creator instanceof JsFunction) {
            // Calls the factory with null as the this value and x, y as its two arguments.
            return ((JsFunction)creator).call(null, new Object[]{xCoord, yCoord});
        }
        // An empty JSValue is returned when the factory could not be obtained.
        return new JSValue();
    }

    public static class Property extends MapProperty {

        /**
         * get() returns a copy of this shared instance whenever no point has been set.
         */
        private static final Point defaultPoint = new Point();

        /**
         * Null means unset: setJSObject then writes nothing, and get returns a copy of
         * defaultPoint, which is (0,0).
         */
        private Point point = null;

        protected Property(String name) {
            super(name);
        }

        @Override
        protected void setJSObject(Map map, JSObject obj) {
            if (point != null) {
                obj.setProperty(getName(), point.createJSValue(map));
            }
        }

        @Override
        protected void getJSObject(Map map, JSObject obj) {
            JSValue object = obj.getProperty(getName());
            // A non-object property value leaves the stored point unchanged.
            if (object.isObject()) {
                point = Point.fromJSValue(object.toJSObject());
            }
        }

        @Override
        protected void assignFrom(MapProperty other) {
            if (other instanceof Property) {
                Property property = (Property)other;
                // Cloning gives this property its own Point, so later setX or setY calls on one
                // side do not affect the other.
                point = null == property.point ? null : property.point.clone();
            }
        }

        protected Point get() {
            if (point != null) {
                // Returning a clone keeps changes made through setX or setY on the result out of
                // the stored value.
                return point.clone();
            }
            return defaultPoint.clone();
        }

        protected void set(Point value) {
            // A null value throws NullPointerException here, because clone is called on it.
            point = value.clone();
        }
    }
}
