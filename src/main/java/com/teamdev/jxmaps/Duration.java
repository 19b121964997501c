package com.teamdev.jxmaps;

/**
 * Display text plus a value in seconds. getValue returns 0.0 when nothing was set or read.
 */
public class Duration extends MapObject {

    /**
     * The stringified duration value.
     */
    @JxMapsProperty
    private StringProperty text = new StringProperty("text");

    /**
     * The duration in sec.
     */
    @JxMapsProperty
    private DoubleProperty value = new DoubleProperty("value");

    public Duration() {
        super();
    }

    /**
     * Constructs Duration.
     * @param map the map to which this object related.
     * @deprecated Maps Object does not need cache map
     */
    @Deprecated
    public Duration(Map map) {

    }

    public String getText() {
        return text.getValue();
    }

    public void setText(String text) {
        this.text.setValue(text);
    }

    public double getValue() {
        return value.get();
    }

    public void setValue(double value) {
        this.value.set(value);
    }

    /**
     * Each property creates its own Duration, so two fields never share one instance.
     */
    public static class Property extends MapObjectProperty<Duration> {

        protected Property(String name) {
            super(name, new Duration());
        }

    }
}
