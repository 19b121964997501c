package com.teamdev.jxmaps;

/**
 * Display text plus a value in metres. The value reads 0.0 when it was never set or read, because
 * DoubleProperty falls back to its default.
 */
public class Distance extends MapObject {

    /**
     * The stringified distance value.
     */
    @JxMapsProperty
    private final StringProperty text = new StringProperty("text");

    /**
     * The distance in metres.
     */
    @JxMapsProperty
    private final DoubleProperty value = new DoubleProperty("value");

    public Distance() {
        super();
    }

    /**
     * Constructs Distance.
     * @param map the map to which this object related.
     * @deprecated Maps Object does not need cache map
     */
    @Deprecated
    public Distance(Map map) {
    }

    public String getText() {
        return text.getValue();
    }

    public void setText(String text) {
        this.text.setValue(text);
    }

    public double getValue() {
        return this.value.get();
    }

    public void setValue(double value) {
        this.value.set(value);
    }

    /**
     * Each property creates its own Distance, so two fields never share one instance.
     */
    public static class Property extends MapObjectProperty<Distance> {

        protected Property(String name) {
            super(name, new Distance());
        }
    }
}
