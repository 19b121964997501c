package com.teamdev.jxmaps;

/**
 * Container for all services available for use in JxMaps
 *
 */
public class MapServices {
    private Map map;
    private DirectionsService directionsService;
    private Geocoder geocoder;
    private PlacesService placesService;
    private ElevationService elevationService;

    /**
     * Package-private, so only code in this package creates the container.
     */
    MapServices(Map map) {
        this.map = map;
    }

    /**
     * Method returns currently created instance of <code>DirectionsService</code>,
     * or create new one if there is no previously created.
     *
     * @return instance of <code>DirectionsService</code>
     */
    public DirectionsService getDirectionService() {
        // Created on first request and reused afterwards. Every service shares the map given to
        // the constructor.
        if (directionsService == null) {
            directionsService = new DirectionsService(map);
        }
        return directionsService;
    }

    /**
     * A service for searching for places within a given bounding box or near a specified location.
     *
     * @return instance of <code>PlacesService</code>
     */
    public PlacesService getPlacesService() {
        if (placesService == null) {
            placesService = new PlacesService(map);
        }
        return placesService;
    }

    /**
     * A service for converting between an address and a LatLng.
     *
     * @return instance of <code>Geocoder</code>
     */
    public Geocoder getGeocoder() {
        if (geocoder == null) {
            geocoder = new Geocoder(map);
        }
        return geocoder;
    }

    /**
     * A service for converting between lat/lng and elevation.
     *
     * @return instance of <code>ElevationService</code>
     */
    public ElevationService getElevationService() {
        if (elevationService == null) {
            elevationService = new ElevationService(map);
        }
        return elevationService;
    }
}
