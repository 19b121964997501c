package com.teamdev.jxmaps;

/**
 * The location information to geocode. Either {@code address} or {@code location} must be defined.
 */
public class GeocoderRequest extends MapObject {
    /**
     * The address to geocode. Set either {@code address} or {@code location}.
     */
    @JxMapsProperty
    private final StringProperty address = new StringProperty("address");

    /**
     * The place ID of the place for which you wish to obtain the human-readable address.
     * The place ID is a unique identifier that can be used with other Google APIs.
     * For example, you can use the placeID in a Places SDK request to get details of a local business,
     * such as phone number, opening hours, user reviews and more.
     */
    @JxMapsProperty
    private final StringProperty placeId = new StringProperty("placeId");

    /**
     * The region code, specified as a ccTLD ("top-level domain") two-character value.
     */
    @JxMapsProperty
    private final StringProperty region = new StringProperty("region");

    /**
     * The latitude/longitude to geocode. Set either {@code address} or {@code location}.
     */
    @JxMapsProperty
    private final LatLng.Property location = new LatLng.Property("location");

    /**
     * The bounding box of the viewport within which to bias geocode results more prominently.
     * Note that this is only a bias, not a restriction.
     */
    @JxMapsProperty
    private final LatLngBounds.Property bounds = new LatLngBounds.Property("bounds");

    /**
     * A filter that restricts geocoder results to the given components.
     * The Geocoder will return results matching the address that also match all component filters.
     */
    @JxMapsProperty
    private final GeocoderComponentRestrictions.Property componentRestrictions =
            new GeocoderComponentRestrictions.Property("componentRestrictions");

    /**
     * Creates new GeocoderRequest object
     */
    public GeocoderRequest() {
    }

    /**
     * For internal use only.
     *
     * @param internalUseConstructor the constructor stub
     */
    @Deprecated
    public GeocoderRequest(Map internalUseConstructor) {
        // The map argument is ignored; the request starts with every property unset, exactly as
        // with the no-argument constructor.
        this();
    }

    /**
     * Returns the address to geocode.
     * Either {@code address} or {@code location} must be defined.
     *
     * @return the address to geocode
     */
    public String getAddress() {
        return address.getValue();
    }

    /**
     * Sets the address to geocode.
     * Either {@code address} or {@code location} must be defined.
     *
     * @param value the address to geocode
     */
    public void setAddress(String value) {
        // Nothing in this class enforces the address-or-location rule. Both, either or neither may
        // be set; INVALID_REQUEST is the status whose description names a missing address or
        // location.
        address.setValue(value);
    }

    /**
     * Returns the place ID of the place for which you wish to obtain the human-readable address.
     * The place ID is a unique identifier that can be used with other Google APIs.
     * For example, you can use the placeID in a Places SDK
     * <a href="https://developers.google.com/places/web-service/details">request</a>
     * to get details of a local business, such as phone number, opening hours, user reviews and more.
     *
     * @return the place ID of the place for which you wish to obtain the human-readable address
     */
    public String getPlaceId() {
        return placeId.getValue();
    }

    /**
     * Sets the place ID of the place for which you wish to obtain the human-readable address.
     * The place ID is a unique identifier that can be used with other Google APIs.
     * For example, you can use the placeID in a Places SDK
     * <a href="https://developers.google.com/places/web-service/details">request</a>
     * to get details of a local business, such as phone number, opening hours, user reviews and more.
     *
     * @param value the place ID of the place for which you wish to obtain the human-readable address
     */
    public void setPlaceId(String value) {
        // Stored under the camelCase key "placeId", whereas GeocoderResult reads its place ID from
        // "place_id".
        placeId.setValue(value);
    }

    /**
     * Returns the region code, specified as a ccTLD ("top-level domain") two-character value.
     *
     * @return the region code
     */
    public String getRegion() {
        return region.getValue();
    }

    /**
     * Sets the region code, specified as a ccTLD ("top-level domain") two-character value.
     *
     * @param value the region code
     */
    public void setRegion(String value) {
        // The region code is stored as given; no length or case check is made here.
        region.setValue(value);
    }

    /**
     * Returns the latitude/longitude to geocode.
     * Either {@code address} or {@code location} must be defined.
     *
     * @return the latitude/longitude to geocode
     */
    public LatLng getLocation() {
        // When no location was set, this returns a LatLng at (0, 0) rather than null, so an unset
        // location cannot be told apart from that coordinate. A set location comes back as a copy,
        // not the stored instance.
        return location.get();
    }

    /**
     * Sets the latitude/longitude to geocode.
     * Either {@code address} or {@code location} must be defined.
     *
     * @param value the latitude/longitude to geocode
     */
    public void setLocation(LatLng value) {
        // The given instance is stored without copying. Passing null clears the value, after which
        // getLocation() again reports (0, 0).
        location.set(value);
    }

    /**
     * Returns the bounding box of the viewport within which to bias geocode results more prominently.
     * Note that this is only a bias, not a restriction.
     *
     * @return the bounding box of the viewport
     */
    public LatLngBounds getBounds() {
        return bounds.get();
    }

    /**
     * Sets the bounding box of the viewport within which to bias geocode results more prominently.
     * Note that this is only a bias, not a restriction.
     *
     * @param value the bounding box of the viewport
     */
    public void setBounds(LatLngBounds value) {
        bounds.set(value);
    }

    /**
     * Sets the filter that restricts geocoder results to the given components.
     * The Geocoder will return results matching the address that also match all component filters.
     *
     * @param value the component restrictions
     */
    public void setComponentRestrictions(GeocoderComponentRestrictions value) {
        // The restrictions can only be written; this class offers no matching getter.
        componentRestrictions.set(value);
    }
}
