package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * Defines the desired unit system.
 */

public enum UnitSystem {

    /**
     * The customary US system of units of measurement.
     */
    IMPERIAL("IMPERIAL"),

    /**
     * The International System of Units (SI).
     */
    METRIC("METRIC");

    private final String value;

    UnitSystem(String value) {
        this.value = value;
    }

    /**
     * Each value equals its constant's name, for example "METRIC".
     */
    final String getValue() {
        return value;
    }

    /**
     * The match is case-sensitive. An unknown string or null gives null.
     */
    @Nullable
    static UnitSystem fromValue(String value) {
        for (UnitSystem system : UnitSystem.values()) {
            if (system.value.equals(value)) {
                return system;
            }
        }
        return null;
    }
}
