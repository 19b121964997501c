package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * Defines the optimal type of routes.
 */

public enum TransitRoutePreference {

    /**
     * FEWER_TRANSFERS  Indicates that the calculated route should prefer a limited number of
     * transfers.
     */
    FEWER_TRANSFERS("FEWER_TRANSFERS"),

    /**
     * Indicates that the calculated route should prefer limited amounts of walking.
     */
    LESS_WALKING("LESS_WALKING"),;

    private final String value;

    TransitRoutePreference(String value) {
        this.value = value;
    }

    /**
     * This is public, unlike the other enums here, so callers outside the package can read the
     * stored string.
     */
    final public String getValue() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. No match, including a null argument, gives null.
     */
    @Nullable
    public static TransitRoutePreference from(String value) {
        for (TransitRoutePreference preference : TransitRoutePreference.values()) {
            if (preference.getValue().equals(value)) {
                return preference;
            }
        }
        return null;
    }
}
