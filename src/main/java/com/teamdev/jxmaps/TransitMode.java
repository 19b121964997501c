package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * Defines the modes of transit.
 */

public enum TransitMode {

    /**
     * Require the route to make use of buses.
     */
    BUS("BUS"),

    /**
     * Require the route to make use of heavy rail (subway), light rail transit, monorail or cable car
     * or in generic contexts.
     */
    RAIL("RAIL"),

    /**
     * Require the route to make use of subway.
     */
    SUBWAY("SUBWAY"),

    /**
     * Require the route to make use of commuter rail or inter city rail.
     */
    TRAIN("TRAIN"),

    /**
     * Require the route to make use of light rail transit.
     */
    TRAM("TRAM"),;

    private final String value;

    TransitMode(String value) {
        this.value = value;
    }

    /**
     * This string is what TransitOptions stores in its "modes" array.
     */
    final String getValue() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. An unknown string or null gives null, because equals
     * on a constant is false for null.
     */
    @Nullable
    static TransitMode fromValue(String value) {
        for (TransitMode mode : TransitMode.values()) {
            if (mode.value.equals(value)) {
                return mode;
            }
        }
        return null;
    }
}
