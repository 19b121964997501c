/*
 * Describes the text shown on a marker: its color, font family, size and weight, and the text
 * itself, each kept as a string property under its own key. Marker.getLabel fills one of these
 * from the page, or sets only its text when the label there is a plain string. MarkerOptions holds
 * one under the "label" key.
 */
package com.teamdev.jxmaps;

public class MarkerLabel extends MapObject {
    @JxMapsProperty
    private final StringProperty colorProperty = new StringProperty("color");
    @JxMapsProperty
    private final StringProperty fontFamilyProperty = new StringProperty("fontFamily");
    @JxMapsProperty
    private final StringProperty fontSizeProperty = new StringProperty("fontSize");
    @JxMapsProperty
    private final StringProperty fontWeightProperty = new StringProperty("fontWeight");
    @JxMapsProperty
    private final StringProperty textProperty = new StringProperty("text");
    
    /**
     * Unlike the MapTypeStyler and MarkerOptions constructors, this one makes no cacheProperties
     * call.
     */
    public MarkerLabel() {
    }

    @Deprecated
    public MarkerLabel(Map map){
        this();
        // Don't need to attach to map by this constructor.
    }
    
    public String getColor() {
        return colorProperty.getValue();
    }
    
    public void setColor(String color) {
        colorProperty.setValue(color);
    }
    
    public String getFontFamily() {
        return fontFamilyProperty.getValue();
    }

    public void setFontFamily(String value) {
        fontFamilyProperty.setValue(value);
    }
    
    public String getFontSize() {
        return fontSizeProperty.getValue();
    }

    public void setFontSize(String fontSize) {
        fontSizeProperty.setValue(fontSize);
    }

    public String getFontWeight() {
        return fontWeightProperty.getValue();
    }
    
    public void setFontWeight(String weight) {
        fontWeightProperty.setValue(weight);
    }

    public String getText() {
        return textProperty.getValue();
    }

    public void setText(String text) {
        textProperty.setValue(text);
    }

    /**
     * Gives its base a fresh MarkerLabel, so each new MarkerOptions starts with its own label
     * instance.
     */
    public static class Property extends MapObjectProperty<MarkerLabel> {
        protected Property(String name) {
            super(name, new MarkerLabel());
        }
    }
}
