package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * An enum contains list of statuses returned by the {@link com.teamdev.jxmaps.ElevationService}.
 */
public enum ElevationStatus {
    /**
     * The request did not encounter any errors.
     */
    OK("OK"),
    /**
     * The webpage provided an invalid request. Most likely an invalid path or
     * sampling value, or an unencoded path string.
     */
    INVALID_REQUEST("INVALID_REQUEST"),

    /**
     * The webpage has gone over its request
     * quota.
     */
    OVER_QUERY_LIMIT("OVER_QUERY_LIMIT"),

    /**
     * The webpage is not allowed to use
     * the requested service.
     */
    REQUEST_DENIED("REQUEST_DENIED"),

    /**
     * The request could not be processed due to a server
     * error. The request may succeed if you try again.
     */
    UNKNOWN_ERROR("UNKNOWN_ERROR");

    /**
     * Exact status string as sent by the JS service.
     */
    private final String value;

    ElevationStatus(String value) {
        this.value = value;
    }

    /**
     * Matches the exact status string. It returns null for an unknown or null input, and
     * ElevationCallback passes that on as a null status.
     */
    @Nullable
    static ElevationStatus fromString(String string) {
        for (ElevationStatus e : values()) {
            if (e.value.equals(string)) {
                return e;
            }
        }
        return null;
    }
}
