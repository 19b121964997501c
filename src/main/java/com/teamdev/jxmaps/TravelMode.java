package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * Defines the set of travel modes.
 */

public enum TravelMode {

    /**
     * Specifies a bicycling directions request
     */
    BICYCLING("BICYCLING"),

    /**
     * Specifies a driving directions request
     */
    DRIVING("DRIVING"),

    /**
     * Specifies a transit directions request
     */
    TRANSIT("TRANSIT"),

    /**
     * Specifies a walking directions request.
     */
    WALKING("WALKING");

    private final String value;

    TravelMode(String value) {
        this.value = value;
    }

    /**
     * Each value equals its constant's name, for example "TRANSIT".
     */
    final String getValue() {
        return value;
    }

    /**
     * The match is case-sensitive. An unknown string or null gives null, so callers must handle a
     * missing mode.
     */
    @Nullable
    static TravelMode fromValue(String value) {
        for (TravelMode mode : TravelMode.values()) {
            if (mode.value.equals(value)) {
                return mode;
            }
        }
        return null;
    }
}
