package com.teamdev.jxmaps;

import java.util.Date;

/**
 * A set of fields which express time value and time zone.
 */
public class Time extends MapObject {

    @JxMapsProperty
    private StringProperty text = new StringProperty("text");

    @JxMapsProperty
    private StringProperty timeZone = new StringProperty("time_zone");

    /**
     * The value holds milliseconds since the epoch, the unit java.util.Date uses.
     */
    @JxMapsProperty
    private IntegerProperty value = new IntegerProperty("value");

    @Deprecated
    public Time(Map map) {
        this();
    }
    public Time() {}

    /**
     * The formatted date value, intended for display.
     *
     * @return formatted date value
     */
    public String getText() {
        return text.getValue();
    }
    public void setText(String text) {
        this.text.setValue(text);
    }

    /**
     * The time zone.
     *
     * @return time zone
     */
    public String getTimeZone() {
        return timeZone.getValue();
    }
    public void setTimeZone(String timeZone) {
        this.timeZone.setValue(timeZone);
    }

    /**
     * The time of day.
     *
     * @return time of day
     */
    public Date getValue() {
        // Each call wraps the stored milliseconds in a new Date, so changing the returned Date
        // leaves this object unchanged. For example, 86400000 gives one day after the epoch.
        return new Date(value.get());
    }

    public void setValue(Date value) {
        // The value must not be null; getTime() on null throws NullPointerException.
        this.value.set(value.getTime());
    }

    /**
     * Represents the {@link Time} object property type.
     *
     * @see Time
     */
    public static class Property extends MapObjectProperty<Time> {

        protected Property(String name) {
            super(name, new Time());
        }

    }

}
