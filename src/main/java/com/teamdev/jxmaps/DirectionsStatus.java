package com.teamdev.jxmaps;

/**
 * Constant names equal the status strings, which lets DirectionsRouteCallback map a status with
 * valueOf.
 */
public enum DirectionsStatus {

    /**
     * The response contains a valid DirectionsResult.
     */
    OK("OK"),

    /**
     * The DirectionsRequest provided was invalid.
     */
    INVALID_REQUEST("INVALID_REQUEST"),

    /**
     * Too many waypoints were provided in the DirectionsRequest.
     */
    MAX_WAYPOINTS_EXCEEDED("MAX_WAYPOINTS_EXCEEDED"),

    /**
     * At least one of the origin, destination, or waypoints could not be
     * geocoded.
     */
    NOT_FOUND("NOT_FOUND"),

    /**
     * The webpage has sent too many requests within the allowed time period.
     */
    OVER_QUERY_LIMIT("OVER_QUERY_LIMIT"),

    /**
     * The webpage is not allowed to use the
     * directions service.
     */
    REQUEST_DENIED("REQUEST_DENIED"),

    /**
     * A directions request could not be processed due to a
     * server error. The request may succeed if you try again.
     */
    UNKNOWN_ERROR("UNKNOWN_ERROR"),

    /**
     * No route could be found between the origin and destination.
     */
    ZERO_RESULTS("ZERO_RESULTS");

    /**
     * The string argument is not stored, so lookup is only by constant name, never by value.
     */
    DirectionsStatus(String directionsStatus) {
    }
}
