/*
 * Holds one set of map styling values (string colors, gamma, lightness, saturation, weight, an
 * invert flag and visibility) in typed property fields that the MapObject base exchanges with the
 * page. Each getter and setter forwards straight to its property object. Nothing is checked or
 * clamped here, and ArrayProperty lets other objects carry a list of these stylers.
 */
package com.teamdev.jxmaps;

/**
 * Style rule whose fields are exchanged with JavaScript under the key given to each property, such
 * as "color" or "invert_lightness". Renaming a key string changes what the map receives.
 */
public class MapTypeStyler extends MapObject {
    @JxMapsProperty
    private StringProperty colorProperty = new StringProperty("color");
    @JxMapsProperty
    private StringProperty hueProperty = new StringProperty("hue");
    @JxMapsProperty
    private DoubleProperty gammaProperty = new DoubleProperty("gamma");
    @JxMapsProperty
    private BooleanProperty invertLightnessProperty = new BooleanProperty("invert_lightness");
    @JxMapsProperty
    private DoubleProperty lightnessProperty = new DoubleProperty("lightness");
    @JxMapsProperty
    private DoubleProperty saturationProperty = new DoubleProperty("saturation");
    @JxMapsProperty
    private StringProperty visibilityProperty = new StringProperty("visibility");
    @JxMapsProperty
    private DoubleProperty weightProperty = new DoubleProperty("weight");

    /**
     * Every instance passes through this cacheProperties call before any setter can run, including
     * instances built by the deprecated constructor.
     */
    public MapTypeStyler() {
        // Cache properties values
        cacheProperties();
    }

    @Deprecated
    public MapTypeStyler(Map map){
        this();
        // Don't need to attach to map by this constructor.
    }
    
    public String getColor() {
        return colorProperty.getValue();
    }

    public void setColor(String color) {
        colorProperty.setValue(color);
    }
    
    public double getGamma() {
        return gammaProperty.get();
    }

    /**
     * Any double is passed on unchanged, with no range check at this level.
     */
    public void setGamma(double gamma) {
        gammaProperty.set(gamma);
    }
    
    public String getHue() { 
        return hueProperty.getValue();
    }

    public void setHue(String hue) {
        hueProperty.setValue(hue);
    }

    public boolean getInvertLightness() {
        return invertLightnessProperty.get();
    }

    public void setInvertLightness(boolean invert) {
        invertLightnessProperty.set(invert);
    }
    
    public double getLightness() {
        return lightnessProperty.get();
    }

    public void setLightness(double lightness) {
        lightnessProperty.set(lightness);
    }
    
    public double getSaturation() {
        return saturationProperty.get();
    }

    public void setSaturation(double saturation) {
        saturationProperty.set(saturation);
    }
    
    public String getVisibility() {
        return visibilityProperty.getValue();
    }

    public void setVisibility(String visibility) {
        visibilityProperty.setValue(visibility);
    }
    
    public double getWeight() {
        return weightProperty.get();
    }

    public void setWeight(double weight) {
        weightProperty.set(weight);
    }
    
    /**
     * The single-object Property classes of MarkerLabel and MarkerPlace hand their base a new
     * instance, but this one passes the element class MapTypeStyler.class instead.
     */
    public static class ArrayProperty extends ObjectArrayProperty<MapTypeStyler> {
        protected ArrayProperty(String name) {
            super(name, MapTypeStyler.class);
        }
    }
}
