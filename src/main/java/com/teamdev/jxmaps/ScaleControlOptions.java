package com.teamdev.jxmaps;

public class ScaleControlOptions extends MapObject {

    @JxMapsProperty
    private IntegerProperty styleProperty = new IntegerProperty("style");

    /**
     * Constructs an empty ScaleControlOptions object. The map argument is ignored.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public ScaleControlOptions(Map map) {
        this();
    }

    /**
     * Constructs an empty ScaleControlOptions object.
     */
    public ScaleControlOptions() {
    }

    /**
     * Each property starts from its own new options object.
     */
    public static class Property extends MapObjectProperty<ScaleControlOptions> {
        protected Property(String name) {
            super(name, new ScaleControlOptions());
        }
    }

    /**
     * Gets the scale control style.
     *
     * @return the scale control style.
     */
    public ScaleControlStyle getStyle() {
        // fromCode returns null when the stored code matches no style; DEFAULT, with code 0, is
        // the only style.
        return ScaleControlStyle.fromCode((int) styleProperty.get());
    }

    /**
     * Sets the scale control style.
     *
     * @param style the scale control style.
     */
    public void setStyle(ScaleControlStyle style) {
        // A null style fails here before anything is stored.
        styleProperty.set(style.getCode());
    }

}
