/*
 * Maps Street View status strings to enum constants; fromValue compares the input with each
 * constant's string in declaration order.
 */
package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * Represents status codes for a <code>StreetViewService</code>.
 */
public enum StreetViewStatus {

    OK("OK"),
    UNKNOWN_ERROR("UNKNOWN_ERROR"),
    ZERO_RESULTS("ZERO_RESULTS");

    private final String value;

    StreetViewStatus(String value) {
        this.value = value;
    }

    @Nullable
    static StreetViewStatus fromValue(String value) {
        for (StreetViewStatus status : StreetViewStatus.values()) {
            if (status.value.equals(value)) return status;
        }
        // Input that matches no constant, including null, yields null.
        return null;
    }

}
