package com.teamdev.jxmaps;

/**
 * The status returned by the {@link PlacesService} on the completion of its searches.
 * Each constant is named exactly as the status string the service reports, so the callbacks
 * convert it with {@code valueOf}.
 */
public enum PlacesServiceStatus {

    /**
     * The response contains a valid result.
     */
    OK,

    /**
     * No result was found for this request.
     */
    ZERO_RESULTS,

    /**
     * This request was invalid.
     */
    INVALID_REQUEST,

    /**
     * The application has gone over its request quota.
     */
    OVER_QUERY_LIMIT,

    /**
     * The application is not allowed to use the PlacesService.
     */
    REQUEST_DENIED,

    /**
     * The PlacesService request could not be processed due to a server error.
     * The request may succeed if you try again.
     */
    UNKNOWN_ERROR,

    /**
     * The place referenced was not found.
     */
    NOT_FOUND
}
