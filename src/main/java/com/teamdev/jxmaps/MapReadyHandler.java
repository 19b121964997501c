package com.teamdev.jxmaps;

/**
 * Interface implemented by JxMaps API users to get information about map and
 * execute custom logic when map initialization is complete.
 */
public interface MapReadyHandler {
    /**
     * Called when map initialization is complete
     *
     * @param mapStatus - map status for detect initial errors (for example - wrong API keys)
     */
    void onMapReady(MapStatus mapStatus);
}
