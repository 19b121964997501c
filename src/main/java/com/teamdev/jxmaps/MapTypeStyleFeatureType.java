package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * The features, or groups of features, that a {@link MapTypeStyle} applies to.
 */
public enum MapTypeStyleFeatureType {
    /**
     * Apply the rule to all selector types.
     */
    ALL("all"),
    /**
     * Apply the rule to administrative areas.
     */
    ADMINISTRATIVE("administrative"),
    /**
     * Apply the rule to countries.
     */
    ADMINISTRATIVE_COUNTRY("administrative.country"),
    /**
     * Apply the rule to land parcels.
     */
    ADMINISTRATIVE_LAND_PARCEL("administrative.land_parcel"),
    /**
     * Apply the rule to localities.
     */
    ADMINISTRATIVE_LOCALITY("administrative.locality"),
    /**
     * Apply the rule to neighborhoods.
     */
    ADMINISTRATIVE_NEIGHBORHOOD("administrative.neighborhood"),
    /**
     * Apply the rule to provinces.
     */
    ADMINISTRATIVE_PROVINCE("administrative.province"),
    /**
     * Apply the rule to all landscapes.
     */
    LANDSCAPE("landscape"),
    /**
     * Apply the rule to man made structures.
     */
    LANDSCAPE_MAN_MADE("landscape.man_made"),
    /**
     * Apply the rule to natural features.
     */
    LANDSCAPE_NATURAL("landscape.natural"),
    /**
     * Apply the rule to landcover.
     */
    LANDSCAPE_NATURAL_LANDCOVER("landscape.natural.landcover"),
    /**
     * Apply the rule to terrain.
     */
    LANDSCAPE_NATURAL_TERRAIN("landscape.natural.terrain"),
    /**
     * Apply the rule to all points of interest.
     */
    POI("poi"),
    /**
     * Apply the rule to attractions for tourists.
     */
    POI_ATTRACTION("poi.attraction"),
    /**
     * Apply the rule to businesses.
     */
    POI_BUSINESS("poi.business"),
    /**
     * Apply the rule to government buildings.
     */
    POI_GOVERNMENT("poi.government"),
    /**
     * Apply the rule to emergency services (hospitals, pharmacies, police, doctors, etc).
     */
    POI_MEDICAL("poi.medical"),
    /**
     * Apply the rule to parks.
     */
    POI_PARK("poi.park"),
    /**
     * Apply the rule to places of worship, such as church, temple, or mosque.
     */
    POI_PLACE_OF_WORSHIP("poi.place_of_worship"),
    /**
     * Apply the rule to schools.
     */
    POI_SCHOOL("poi.school"),
    /**
     * Apply the rule to sports complexes.
     */
    POI_SPORTS_COMPLEX("poi.sports_complex"),
    /**
     * Apply the rule to all roads.
     */
    ROAD("road"),
    /**
     * Apply the rule to arterial roads.
     */
    ROAD_ARTERIAL("road.arterial"),
    /**
     * Apply the rule to highways.
     */
    ROAD_HIGHWAY("road.highway"),
    /**
     * Apply the rule to controlled-access highways.
     */
    ROAD_HIGHWAY_CONTROLLED_ACCESS("road.highway.controlled_access"),
    /**
     * Apply the rule to local roads.
     */
    ROAD_LOCAL("road.local"),
    /**
     * Apply the rule to all transit stations and lines.
     */
    TRANSIT("transit"),
    /**
     * Apply the rule to transit lines.
     */
    TRANSIT_LINE("transit.line"),
    /**
     * Apply the rule to all transit stations.
     */
    TRANSIT_STATION("transit.station"),
    /**
     * Apply the rule to airports.
     */
    TRANSIT_STATION_AIRPORT("transit.station.airport"),
    /**
     * Apply the rule to bus stops.
     */
    TRANSIT_STATION_BUS("transit.station.bus"),
    /**
     * Apply the rule to rail stations.
     */
    TRANSIT_STATION_RAIL("transit.station.rail"),
    /**
     * Apply the rule to bodies of water.
     */
    WATER("water");

    /**
     * The string form used on the JS side; fromValue matches against it.
     */
    private final String value;

    MapTypeStyleFeatureType(String value) {
        this.value = value;
    }

    final String getValue() {
        return value;
    }

    /**
     * Reverse of getValue. Matching is exact, and an unknown, empty or null string yields null.
     */
    @Nullable
    static MapTypeStyleFeatureType fromValue(String value) {
        for (MapTypeStyleFeatureType type : MapTypeStyleFeatureType.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
