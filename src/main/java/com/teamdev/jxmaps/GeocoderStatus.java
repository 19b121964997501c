package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * <p>The status returned by the {@link Geocoder}.</p>
 * <p>Consumers of the API need to check the status returned by the API call to ensure that it succeeded
 * before processing the results.</p>
 */
public enum GeocoderStatus {

    /**
     * The request succeeded
     */
    OK("OK"),

    /**
     * The provided request was invalid.
     * The most common cause of this status is the omission of the request’s address or location.
     */
    INVALID_REQUEST("INVALID_REQUEST"),

    /**
     * A geocoding request could not be processed due to a server error.
     * The request may succeed if you try again.
     */
    ERROR("ERROR"),

    /**
     * The webpage has sent too many requests within a specified time period,
     * or has exhausted the daily quota set on the API console.
     */
    OVER_QUERY_LIMIT("OVER_QUERY_LIMIT"),

    /**
     * The error indicates that your request was denied.
     * The most common cause of this error status code is a missing or invalid API key.
     */
    REQUEST_DENIED("REQUEST_DENIED"),

    /**
     * A geocoding or directions request could not be successfully processed,
     * yet the exact reason for the failure is not known.
     */
    UNKNOWN_ERROR("UNKNOWN_ERROR"),

    /**
     * The request was processed, but no results were found.
     */
    ZERO_RESULTS("ZERO_RESULTS");

    /**
     * The exact status text the geocoder reports; for every constant here it equals the constant's
     * name.
     */
    private final String value;

    GeocoderStatus(String value) {
        this.value = value;
    }

    /**
     * Converts string value into enum element.
     * Returns {@code null} if value is unsupported.
     */
    @Nullable
    static GeocoderStatus fromValue(String value) {
        // Matching is exact and case-sensitive, so "ok" does not map to OK.
        for (GeocoderStatus status : GeocoderStatus.values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        // Unknown text and null both end here, because equals(null) is false. Unlike valueOf, no
        // exception is thrown, so callers must check for null.
        return null;
    }
}
