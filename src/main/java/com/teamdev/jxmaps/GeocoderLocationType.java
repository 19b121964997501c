package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * This is Java wrapper for enumeration of GeocoderLocationType.
 * For each such address, the Geocoder returns a variable that indicates the precision
 * of that geocode, indicating its relationship to the entity component of that address.
 * <p>
 * GeocoderLocationType describes the type of location returned.
 */
public enum GeocoderLocationType {

    /**
     * returned geocode is approximate.
     */
    APPROXIMATE("APPROXIMATE"),

    /**
     * GeocoderLocationType indicates that the returned
     * result is the geometric center of a result such as a polyline (for example, a street)
     * or polygon (region).
     */
    GEOMETRIC_CENTER("GEOMETRIC_CENTER"),

    /**
     * indicates that the returned result reflects an approximation
     * (usually on a road) interpolated between two precise points (such as intersections).
     * Interpolated results are generally returned when rooftop geocodes are unavailable
     * for a street address.
     */
    RANGE_INTERPOLATED("RANGE_INTERPOLATED"),

    /**
     * referring to the returned geocode is
     * a precise geocode for which we have location information accurate down to street address precision.
     */
    ROOFTOP("ROOFTOP");

    /**
     * Exact string used on the JS side; the constant names and values coincide.
     */
    private final String value;

    GeocoderLocationType(String value) {
        this.value = value;
    }

    /**
     * Package-private, so only code in this package can read it; GeocoderGeometry uses it to write
     * the string form.
     */
    final String getValue() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match: "ROOFTOP" gives ROOFTOP, while "rooftop" or null gives null.
     */
    @Nullable
    static GeocoderLocationType fromString(String string) {
        for (GeocoderLocationType val : values()) {
            if (val.value.equals(string)) {
                return val;
            }
        }
        // Unknown values yield null instead of an exception.
        return null;
    }
}
