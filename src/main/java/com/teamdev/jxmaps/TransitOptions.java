/*
 * Transit options as a map object: times are kept in integer properties as millisecond values of
 * Date, modes as a string array converted to and from TransitMode, and the routing preference as a
 * string converted through TransitRoutePreference.
 */
package com.teamdev.jxmaps;

import java.util.Date;

/**
 * Transit options.
 */
public class TransitOptions extends MapObject {

    @JxMapsProperty
    private final IntegerProperty arrivalTimeProperty = new IntegerProperty("arrivalTime");

    @JxMapsProperty
    private final IntegerProperty departureTimeProperty = new IntegerProperty("departureTime");

    @JxMapsProperty
    private final StringProperty routingPreferenceProperty = new StringProperty("routingPreference");

    @JxMapsProperty
    private final StringArrayProperty modesProperty = new StringArrayProperty("modes");

    public TransitOptions() {
    }

    @Deprecated
    public TransitOptions(Map map) {
        this();
    }

    /**
     * Rebuilds a Date from the stored milliseconds written by setArrivalTime, so a Date set at
     * 1000 ms reads back as a Date at 1000 ms.
     */
    public Date getArrivalTime() {
        return new Date(arrivalTimeProperty.get());
    }

    /**
     * A null Date throws NullPointerException at getTime.
     */
    public void setArrivalTime(Date value) {
        arrivalTimeProperty.set(value.getTime());
    }

    public Date getDepartureTime() {
        return new Date(departureTimeProperty.get());
    }

    public void setDepartureTime(Date value) {
        departureTimeProperty.set(value.getTime());
    }

    /**
     * Each stored string is mapped with fromValue; unknown strings become null entries, so {"BUS",
     * "X"} reads as {BUS, null}, keeping length and order.
     */
    public TransitMode[] getModes() {
        final String[] strings = modesProperty.get();
        final TransitMode[] modes = new TransitMode[strings.length];
        for (int i = 0; i < strings.length; i++) {
            modes[i] = TransitMode.fromValue(strings[i]);
        }
        return modes;
    }

    /**
     * A null array or a null element throws NullPointerException; order is preserved.
     */
    public void setModes(TransitMode[] value) {
        String[] modes = new String[value.length];
        for (int i = 0; i < modes.length; i++) {
            modes[i] = value[i].getValue();
        }
        modesProperty.set(modes);
    }

    /**
     * Returns null when the stored string matches no TransitRoutePreference constant.
     */
    public TransitRoutePreference getRoutingPreference() {
        return TransitRoutePreference.from(routingPreferenceProperty.getValue());
    }

    public void setRoutingPreference(TransitRoutePreference value) {
        routingPreferenceProperty.setValue(value.getValue());
    }

    /**
     * A property for keeping a transit options.
     */
    public static class Property extends MapObjectProperty<TransitOptions> {
        protected Property(String name) {
            super(name, new TransitOptions());
        }
    }

}
