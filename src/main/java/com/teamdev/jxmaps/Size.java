package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JsFunction;
import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

/**
 * This object describes a size in pixels or on the x- and y- axes.
 */
public class Size implements Cloneable {

    /**
     * Only width and height are read back, so the result has empty units; a non-object value gives
     * a 0 by 0 size instead of null.
     */
    protected static Size fromJSValue(JSValue jsValue) {
        if (jsValue.isObject()) {
            JSObject obj = jsValue.toJSObject();
            JSValue width = obj.getProperty("width").toNumber();
            JSValue height = obj.getProperty("height").toNumber();
            return new Size(width.asNumber(), height.asNumber());
        }
        return new Size();
    }

    private double height;

    private String heightUnit;

    private double width;

    private String widthUnit;

    /**
     * Constructs an empty Size object for pixels on the x- and y-axes.
     */
    public Size() {
        // The default is zero width and height with empty unit strings.
        this(0, 0);
    }

    /**
     * Constructs an empty Size object for pixels on the x- and y-axes.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public Size(Map map) {
        this();
    }

    /**
     * Constructs a Size object with given width and height and empty units.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public Size(Map map, double width, double height) {
        this(width, height, "", "");
    }

    /**
     * Constructs a Size object with given width and height and empty units.
     */
    public Size(double width, double height) {
        this(width, height, "", "");
    }

    /**
     * Constructs a Size object with given width, height and units.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public Size(Map map, double width, double height, String widthUnit, String heightUnit) {
        this(width, height, widthUnit, heightUnit);
    }

    /**
     * Constructs a Size object with given width, height and units.
     */
    public Size(double width, double height, String widthUnit, String heightUnit) {
        this.width = width;
        this.height = height;
        this.widthUnit = widthUnit;
        this.heightUnit = heightUnit;
    }

    public boolean equals(Size size) {
        // Sizes are compared with a tolerance of 0.000001 and units are ignored, so 10.0 and
        // 10.0000005 count as equal.
        return Math.abs(width - size.width) < 0.000001 && Math.abs(height - size.height) <= 0.000001;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Produces "[width,height]", for example "[256.0,256.0]"; units are not included.
        result.append("[").append(width).append(",").append(height).append("]");
        return result.toString();
    }

    /**
     * Gets the y-axis measurement.
     *
     * @return the y-axis measurement.
     */
    public double getHeight() {
        return height;
    }

    /**
     * Gets the x-axis measurement.
     *
     * @return the x-axis measurement.
     */
    public double getWidth() {
        return width;
    }

    /**
     * Sets the x-axis measurement.
     *
     * @param width the x-axis measurement.
     */
    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * Sets the y-axis measurement.
     *
     * @param height the y-axis measurement.
     */
    public void setHeight(double height) {
        this.height = height;
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    protected Size clone() {
        // Copies all four fields; the unit strings are immutable, so copying the field copies the
        // whole size.
        return new Size(width, height, widthUnit, heightUnit);
    }

    protected JSValue createJSValue(Map map) {
        // The helper is looked up first so that it is defined in the page only once.
        JSValue fn = map.getBrowser().executeJavaScriptWithResult("jxmapsCreateSizeObject");
        // Both checks are needed: the value must be a function, and it must also be a JsFunction
        // so the cast below works.
        if (!fn.isFunction() || !(fn instanceof JsFunction)) {
            // Define the helper function in the page
            StringBuilder sb = new StringBuilder();
            sb.append("var jxmapsCreateSizeObject = function(w, h, wu, hu) {");
            sb.append("return new google.maps.Size(w, h, wu, hu);");
            sb.append("}");
            map.getBrowser().executeJavaScript(sb.toString());
            fn = map.getBrowser().executeJavaScriptWithResult("jxmapsCreateSizeObject");
        }
        if (fn.isFunction() && fn instanceof JsFunction) {
            JsFunction function = (JsFunction) fn;
            // Arguments are passed in the w, h, wu, hu order that the helper declares.
            return function.call(null, width, height, widthUnit, heightUnit);
        } else {
            // If the helper still cannot be obtained, an empty JSValue is returned instead of
            // throwing.
            return new JSValue();
        }
    }

    public static class Property extends MapProperty {

        private static final Size defaultSize = new Size();

        /**
         * A null value means the size was never set; get then returns a copy of the shared default.
         */
        private Size value = null;

        protected Property(String name) {
            super(name);
        }

        @Override
        protected void assignFrom(MapProperty p) {
            if (p instanceof Property) {
                Property otherProperty = (Property) p;
                // Copies the other property's size instead of sharing it, so later edits to either
                // one stay separate.
                value = otherProperty.value == null ? null : otherProperty.value.clone();
            }
        }

        @Override
        protected void getJSObject(Map map, JSObject obj) {
            JSValue jsValue = obj.getProperty(getName());
            if (jsValue.isObject()) {
                value = Size.fromJSValue(jsValue.toJSObject());
            }
        }

        @Override
        protected void setJSObject(Map map, JSObject obj) {
            // An unset size writes nothing, so the page property keeps whatever value it already
            // has.
            if (value != null) {
                obj.setProperty(getName(), value.createJSValue(map));
            }
        }

        protected Size get() {
            if (value != null) {
                // Returns a copy, so callers cannot change the stored size.
                return value.clone();
            }
            return defaultSize.clone();
        }

        protected void set(Size value) {
            // Stores a copy of the argument; a null argument fails here.
            this.value = value.clone();
        }

    }

}
