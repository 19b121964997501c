/*
 * Holds the points of an elevation request in a LatLng array property named "locations", which
 * both the getter and the setter go through.
 */
package com.teamdev.jxmaps;

public class LocationElevationRequest extends MapObject {
    @JxMapsProperty
    private LatLng.ArrayProperty locationsProperty = new LatLng.ArrayProperty("locations");


    public LocationElevationRequest() {
    }

    @Deprecated
    public LocationElevationRequest(Map map) {
        this();
    }


    public LatLng[] getLocations() {
        return locationsProperty.get();
    }

    public void setLocations(LatLng[] locations) {
        locationsProperty.set(locations);
    }

}
