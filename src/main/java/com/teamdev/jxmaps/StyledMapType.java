package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsFunction;

/**
 * StyledMapType defines a styled map type. A style is presented by an array of the MapTypeStyle classes.
 */
public class StyledMapType extends MapObject {

    @JxMapsProperty
    private final DoubleProperty maxZoom = new DoubleProperty("maxZoom");

    @JxMapsProperty
    private final DoubleProperty minZoom = new DoubleProperty("minZoom");

    @JxMapsProperty
    private final StringProperty alt = new StringProperty("alt");

    @JxMapsProperty
    private final StringProperty name = new StringProperty("name");

    @JxMapsProperty
    private final DoubleProperty radius = new DoubleProperty("radius");

    /**
     * @param map    the map instance to which this map type should be applied
     * @param styles the array with style
     */
    public StyledMapType(Map map, MapTypeStyle[] styles) {
        // This looks up a page-level factory and defines it only when it is missing, so later
        // instances in the same page reuse the one definition.
        JSValue styledMapTypeFunction = map.getBrowser().executeJavaScriptWithResult("createStyledMapType");
        if (!styledMapTypeFunction.isFunction() || !(styledMapTypeFunction instanceof JsFunction)) {
            // Every map type made by this factory starts with the fixed name "Styled Map". It can
            // be changed afterwards through setName.
            String script = "var createStyledMapType = function(styles) {" +
                "return new google.maps.StyledMapType(styles, {name: \"Styled Map\"});}";
            map.getBrowser().executeJavaScriptWithResult(script);
            styledMapTypeFunction = map.getBrowser().executeJavaScriptWithResult("createStyledMapType");
        }
        // If the factory is still unavailable, attachObject is never called and the object stays
        // unattached.
        if (styledMapTypeFunction.isFunction() && styledMapTypeFunction instanceof JsFunction) {
            JsFunction styledMapTypeFunctionJS = (JsFunction)styledMapTypeFunction;
            JSObject stylesArray = createJSArray(map, styles);
            // The factory is called with a null this, since it uses only its styles argument.
            final JSValue returnValue = styledMapTypeFunctionJS.call(null, stylesArray);
            JSObject styledMapTypeJSObject = returnValue.toJSObject();
            // This ties this object to the new StyledMapType in the given map.
            attachObject(map, styledMapTypeJSObject);
        }
    }

    /**
     * The alternative text displayed on roll-over of the map type button.
     *
     * @return alternative text
     */
    public String getAlt() {
        return alt.getValue();
    }

    public void setAlt(String alt) {
        this.alt.setValue(alt);
    }

    /**
     * Gets the maximum zoom level.
     *
     * @return maximum zoom level
     */
    public double getMaxZoom() {
        return maxZoom.get();
    }

    public void setMaxZoom(double maxZoom) {
        this.maxZoom.set(maxZoom);
    }

    /**
     * Gets the minimum zoom level.
     *
     * @return minimum zoom level
     */
    public double getMinZoom() {
        return minZoom.get();
    }

    public void setMinZoom(double minZoom) {
        this.minZoom.set(minZoom);
    }

    /**
     * The name of this map type. This is displayed on the map type button.
     *
     * @return the name of this map type
     */
    @Override
    public String getName() {
        // This overrides MapObject.getName to return the map type's display name property.
        return name.getValue();
    }

    public void setName(String name) {
        this.name.setValue(name);
    }

    /**
     * If present treat the max and min zoom levels as if there is a circle of this radius (in meters) twice
     * the shortest span of the map div.
     *
     * @return radius in meters
     */
    public double getRadius() {
        return radius.get();
    }

    public void setRadius(double radius) {
        this.radius.set(radius);
    }
}
