package com.teamdev.jxmaps;

/**
 * A response to a {@link Geocoder} request.
 */
public class GeocoderResult extends MapObject {
    /**
     * The geometry object describing the location.
     */
    @JxMapsProperty
    private final GeocoderGeometry.Property geometry = new GeocoderGeometry.Property("geometry");

    /**
     * Returns the formatted address.
     */
    @JxMapsProperty
    private final StringProperty formattedAddress = new StringProperty("formatted_address");

    /**
     * Returns the place ID of the place for which you wish to obtain the human-readable address.
     * The place ID is a unique identifier that can be used with other Google APIs.
     * For example, you can use the placeID in a Places SDK
     * <a href="https://developers.google.com/places/web-service/details">request</a>
     * to get details of a local business, such as phone number, opening hours, user reviews and more.
     */
    @JxMapsProperty
    private final StringProperty placeId = new StringProperty("place_id");

    /**
     * Returns the type(s) of the result.
     */
    @JxMapsProperty
    private final StringArrayProperty types = new StringArrayProperty("types");

    /**
     * Indicates the name of the postcode localities as an array.
     */
    @JxMapsProperty
    private final StringArrayProperty postcodeLocalities = new StringArrayProperty("postcode_localities");

    /**
     * Indicates that the geocoder did not return an exact match for the original request,
     * though it was able to match part of the requested address.
     */
    @JxMapsProperty
    private final BooleanProperty partialMatch = new BooleanProperty("partial_match");

    /**
     * Returns the separate address components.
     */
    @JxMapsProperty
    private final GeocoderAddressComponent.ArrayProperty addressComponents =
            new GeocoderAddressComponent.ArrayProperty("address_components");

    /**
     * Creates new GeocoderResult object.
     */
    public GeocoderResult() {

    }

    /**
     * Creates new GeocoderResult object.
     * For internal use only.
     *
     * @param internalUseConstructor the constructor stub
     */
    @Deprecated
    public GeocoderResult(Map internalUseConstructor) {
        // The map argument is ignored; this is the same as the no-argument constructor.
        this();
    }

    /**
     * Returns the formatted address.
     *
     * @return the formatted address
     */
    public String getFormattedAddress() {
        // The key "formatted_address" is the JavaScript property name this field maps to, so it
        // keeps the snake_case spelling of geocoder results rather than camelCase.
        return formattedAddress.getValue();
    }

    /**
     * Sets the formatted address.
     *
     * @param value the formatted address to set
     */
    public void setFormattedAddress(String value) {
        formattedAddress.setValue(value);
    }

    /**
     * Returns the place ID of the place for which you wish to obtain the human-readable address.
     * The place ID is a unique identifier that can be used with other Google APIs.
     * For example, you can use the placeID in a Places SDK
     * <a href="https://developers.google.com/places/web-service/details">request</a>
     * to get details of a local business, such as phone number, opening hours, user reviews and more.
     *
     * @return the place ID of the place for which one wish to obtain the human-readable address
     */
    public String getPlaceId() {
        // Read from "place_id", not the "placeId" key that GeocoderRequest writes; the two classes
        // spell the same concept differently.
        return placeId.getValue();
    }

    /**
     * Sets the place ID of the place for which one wish to obtain the human-readable address.
     * The place ID is a unique identifier that can be used with other Google APIs.
     * For example, you can use the placeID in a Places SDK
     * <a href="https://developers.google.com/places/web-service/details">request</a>
     * to get details of a local business, such as phone number, opening hours, user reviews and more.
     *
     * @param value the place ID
     */
    public void setPlaceId(String value) {
        placeId.setValue(value);
    }

    /**
     * Returns {@code true}, if the geocoder did not return an exact match for the original request,
     * though it was able to match part of the requested address.
     *
     * @return whether the geocoder has returned a part match or not
     */
    public boolean getPartialMatch() {
        // The primitive return type gives callers no unset state; a result without a partial_match
        // flag is reported through the property's own default.
        return partialMatch.get();
    }

    /**
     * Specifies a part match.
     *
     * @param value a part match
     */
    public void setPartialMatch(boolean value) {
        partialMatch.set(value);
    }

    /**
     * Returns the name of the postcode localities as an array.
     *
     * @return the postcode localities
     */
    public String[] getPostcodeLocalities() {
        return postcodeLocalities.get();
    }

    /**
     * Sets the postcode localities.
     *
     * @param items the postcode localities
     */
    public void setPostcodeLocalities(String[] items) {
        postcodeLocalities.set(items);
    }

    /**
     * Returns the type(s) of the result.
     * Each result has a types property that identifies the type of address or other
     * feature it represents.
     * There may be more than one type associated with any given address component.
     * The types contained in the {@code types} property can be one or more of the
     * types contained in
     * <a href="https://developers.google.com/maps/documentation/geocoding/intro#Types">Table
     * of Address Component Types</a>.
     *
     * @return the type(s) of the result
     */
    public String[] getTypes() {
        // One result may carry several types, so test for membership rather than comparing only
        // the first element.
        return types.get();
    }

    /**
     * Sets the type(s) of the result.
     *
     * @param items the type(s) of the result
     */
    public void setTypes(String[] items) {
        types.set(items);
    }

    /**
     * Returns the geometry object describing the location.
     *
     * @return the geometry object describing the location
     */
    public GeocoderGeometry getGeometry() {
        return geometry.get();
    }

    /**
     * Sets the geometry object describing the location.
     *
     * @param value the geometry object describing the location
     */
    public void setGeometry(GeocoderGeometry value) {
        geometry.set(value);
    }

    /**
     * Returns the separate address components.
     *
     * @return the separate address components.
     */
    public GeocoderAddressComponent[] getAddressComponents() {
        // Pick a component by its type rather than by its position in the array.
        return addressComponents.get();
    }

    /**
     * Sets the separate address components.
     *
     * @param items the separate address components
     */
    public void setAddressComponents(GeocoderAddressComponent[] items) {
        // Whether the array is copied is up to GeocoderAddressComponent.ArrayProperty; do not rely
        // on later edits to the passed array being seen or ignored.
        addressComponents.set(items);
    }
}
