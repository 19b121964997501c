package com.teamdev.jxmaps;

/**
 * Place result implementation.
 */
public class PlaceResult extends MapObject {

  /**
   * JavaScript property names use the snake case keys of a place result, such as
   * "formatted_address".
   */
  @JxMapsProperty
  private final StringProperty formattedAddress = new StringProperty("formatted_address");

  @JxMapsProperty
  private final StringProperty formattedPhoneNumber =
      new StringProperty("formatted_phone_number");

  @JxMapsProperty
  private final StringProperty internationalPhoneNumber =
      new StringProperty("international_phone_number");

  /**
   * Backs the getName override below, so getName returns the place's name.
   */
  @JxMapsProperty
  private final StringProperty name = new StringProperty("name");

  @JxMapsProperty
  private final StringProperty icon = new StringProperty("icon");

  @JxMapsProperty
  private final StringProperty placeId = new StringProperty("place_id");

  @JxMapsProperty
  private final StringProperty url = new StringProperty("url");

  /**
   * Held as a string array read from "types".
   */
  @JxMapsProperty
  private final StringArrayProperty types = new StringArrayProperty("types");

  @JxMapsProperty
  private final StringProperty website = new StringProperty("website");

  @JxMapsProperty
  private final StringProperty vicinity = new StringProperty("vicinity");

  /**
   * Read from "permanently_closed".
   */
  @JxMapsProperty
  private final BooleanProperty permanentlyClosed =
      new BooleanProperty("permanently_closed");

  /**
   * Price level and rating are stored as numbers and narrowed to int by their getters.
   */
  @JxMapsProperty
  private final IntegerProperty priceLevel = new IntegerProperty("price_level");

  @JxMapsProperty
  private final IntegerProperty rating = new IntegerProperty("rating");

  /**
   * Offset is in minutes; for example, 330 is five and a half hours ahead of UTC.
   */
  @JxMapsProperty
  private final IntegerProperty utcOffset = new IntegerProperty("utc_offset");

  /**
   * Array properties copy their elements; setters store clones, not the caller's objects.
   */
  @JxMapsProperty
  private final GeocoderAddressComponent.ArrayProperty addressComponents =
      new GeocoderAddressComponent.ArrayProperty("address_components");

  @JxMapsProperty
  private final PlaceAspectRating.ArrayProperty aspects =
      new PlaceAspectRating.ArrayProperty("aspects");

  @JxMapsProperty
  private final PlacePhoto.ArrayProperty photos =
      new PlacePhoto.ArrayProperty("photos");

  /**
   * Nested geometry holding location and viewport.
   */
  @JxMapsProperty
  private final PlaceGeometry.Property geometry =
      new PlaceGeometry.Property("geometry");

  @JxMapsProperty
  private final PlaceReview.ArrayProperty reviews =
      new PlaceReview.ArrayProperty("reviews");

  /**
   * Used by the search and details callbacks, which fill the instance from JavaScript.
   */
  public PlaceResult() {
  }

  /**
   * The map argument is ignored; same as the no-arg constructor.
   */
  @Deprecated
  public PlaceResult(Map map) {
    this();
  }

  /**
   * Returns the full address of the place.
   *
   * @return the full address of the place.
   */
  public String getFormattedAddress() {
    return formattedAddress.getValue();
  }

  /**
   * Sets the full address of the place.
   *
   * @param formattedAddress the full address of the place.
   */
  public void setFormattedAddress(String formattedAddress) {
    this.formattedAddress.setValue(formattedAddress);
  }

  /**
   * Returns the place's phone number in its local format.
   *
   * @return the place's phone number in its local format.
   */
  public String getFormattedPhoneNumber() {
    return formattedPhoneNumber.getValue();
  }

  /**
   * Sets the place's phone number in its local format.
   *
   * @param formattedPhoneNumber the place's phone number in its local format.
   */
  public void setFormattedPhoneNumber(String formattedPhoneNumber) {
    this.formattedPhoneNumber.setValue(formattedPhoneNumber);
  }

  /**
   * Returns the place's phone number in international format.
   *
   * @return the place's phone number in international format.
   */
  public String getInternationalPhoneNumber() {
    return internationalPhoneNumber.getValue();
  }

  /**
   * Sets the place's phone number in international format.
   *
   * @param internationalPhoneNumber the place's phone number in international format.
   */
  public void setInternationalPhoneNumber(String internationalPhoneNumber) {
    this.internationalPhoneNumber.setValue(internationalPhoneNumber);
  }

  /**
   * Returns the place's name.
   *
   * @return the place's name.
   */
  @Override
  public String getName() {
    return name.getValue();
  }

  /**
   * Sets the place's name.
   *
   * @param name the place's name.
   */
  public void setName(String name) {
    this.name.setValue(name);
  }

  /**
   * Returns the URL of a suggested icon for display.
   *
   * @return the URL of a suggested icon for display.
   */
  public String getIcon() {
    return icon.getValue();
  }

  /**
   * Sets the URL of a suggested icon for display.
   *
   * @param icon the URL of a suggested icon for display.
   */
  public void setIcon(String icon) {
    this.icon.setValue(icon);
  }

  /**
   * Returns the unique identifier for a place.
   *
   * @return the unique identifier for a place.
   */
  public String getPlaceId() {
    return placeId.getValue();
  }

  /**
   * Sets the unique identifier for a place.
   *
   * @param placeId the unique identifier for a place.
   */
  public void setPlaceId(String placeId) {
    this.placeId.setValue(placeId);
  }

  /**
   * Returns the URL of the page for this place.
   *
   * @return the URL of the page for this place.
   */
  public String getUrl() {
    return url.getValue();
  }

  /**
   * Sets the URL of the page for this place.
   *
   * @param url the URL of the page for this place.
   */
  public void setUrl(String url) {
    this.url.setValue(url);
  }

  /**
   * Returns the type of the place expressed as an array of strings that identify
   * one or more categories that contain the feature.
   *
   * @return the type of the place expressed as an array of strings.
   */
  public String[] getTypes() {
    return types.get();
  }

  /**
   * Sets the type of the place expressed as an array of strings that identify
   * one or more categories that contain the feature.
   *
   * @param types the type of the place expressed as an array of strings.
   */
  public void setTypes(String[] types) {
    this.types.set(types);
  }

  /**
   * Returns the place's simplified address (vicinity).
   *
   * @return the place's address.
   */
  public String getVicinity() {
    return vicinity.getValue();
  }

  /**
   * Sets the place's simplified address (vicinity).
   *
   * @param vicinity the place's address.
   */
  public void setVicinity(String vicinity) {
    this.vicinity.setValue(vicinity);
  }

  /**
   * Returns the website for this place.
   *
   * @return the website for this place.
   */
  public String getWebsite() {
    return website.getValue();
  }

  /**
   * Sets the website for this place.
   *
   * @param website the website for this place.
   */
  public void setWebsite(String website) {
    this.website.setValue(website);
  }

  /**
   * Returns {@code true} if this place is permanently closed.
   *
   * @return {@code true} if this place is permanently closed.
   */
  public boolean getPermanentlyClosed() {
    return permanentlyClosed.get();
  }

  /**
   * Sets whether this place is permanently closed.
   *
   * @param permanentlyClosed whether this place is permanently closed.
   */
  public void setPermanentlyClosed(boolean permanentlyClosed) {
    this.permanentlyClosed.set(permanentlyClosed);
  }

  /**
   * Returns the price level of the place.
   *
   * @return the price level of the place.
   */
  public int getPriceLevel() {
    // The stored value is narrowed to int.
    return (int)priceLevel.get();
  }

  /**
   * Sets the price level of the place.
   *
   * @param priceLevel the price level of the place.
   */
  public void setPriceLevel(int priceLevel) {
    this.priceLevel.set(priceLevel);
  }

  /**
   * Returns the place's rating, based on user reviews.
   *
   * @return the place's rating, based on user reviews.
   */
  public int getRating() {
    // The stored rating is narrowed to int, so a fractional rating loses its fraction.
    return (int)rating.get();
  }

  /**
   * Sets the place's rating, based on user reviews.
   *
   * @param rating the place's rating, based on user reviews.
   */
  public void setRating(int rating) {
    this.rating.set(rating);
  }

  /**
   * Returns the number of minutes this Place's current timezone
   * is offset from UTC.
   *
   * @return the number of minutes this Place's current timezone
   * is offset from UTC.
   */
  public int getUtcOffset() {
    // The stored offset in minutes is narrowed to int.
    return (int)utcOffset.get();
  }

  /**
   * Sets the number of minutes this Place's current timezone
   * is offset from UTC.
   *
   * @param utcOffset the number of minutes this Place's current timezone
   *                  is offset from UTC.
   */
  public void setUtcOffset(int utcOffset) {
    this.utcOffset.set(utcOffset);
  }

  /**
   * Returns the {@link PlaceGeometry}.
   *
   * @return a {@link PlaceGeometry} object.
   */
  public PlaceGeometry getGeometry() {
    return geometry.get();
  }

  /**
   * Sets A {@link PlaceGeometry} object.
   *
   * @param geometry a {@link PlaceGeometry} object.
   */
  public void setGeometry(PlaceGeometry geometry) {
    this.geometry.set(geometry);
  }

  /**
   * Returns the array containing the separate components
   * applicable to the formatted_address of the returned place.
   *
   * @return the array containing the separate components
   * applicable to the formatted_address of the returned place.
   */
  public GeocoderAddressComponent[] getAddressComponents() {
    return addressComponents.get();
  }

  /**
   * Sets the array containing the separate components
   * applicable to the formatted_address of the returned place.
   *
   * @param addressComponents the array containing the separate components
   *                          applicable to the formatted_address of the returned place.
   */
  public void setAddressComponents(GeocoderAddressComponent[] addressComponents) {
    // Each component is cloned; a null array or null element throws NullPointerException.
    this.addressComponents.set(addressComponents);
  }

  /**
   * Returns the rated aspects of this place.
   *
   * @return the rated aspects of this place.
   */
  public PlaceAspectRating[] getAspects() {
    return aspects.get();
  }

  /**
   * Sets the rated aspects of this place.
   *
   * @param aspects the rated aspects of this place.
   */
  public void setAspects(PlaceAspectRating[] aspects) {
    // Each rating is cloned; a null array or null element throws NullPointerException.
    this.aspects.set(aspects);
  }

  /**
   * Returns an array of {@link PlacePhoto} objects, each containing a
   * reference to an image.
   *
   * @return an array of {@link PlacePhoto} objects, each containing a
   * reference to an image.
   */
  public PlacePhoto[] getPhotos() {
    // Refreshes from the attached object and returns a new array whose elements are the stored
    // photos.
    return photos.get();
  }

  /**
   * Sets an array of {@link PlacePhoto} objects, each containing a
   * reference to an image.
   *
   * @param photos an array of {@link PlacePhoto} objects, each containing a
   *               reference to an image.
   */
  public void setPhotos(PlacePhoto[] photos) {
    // Each photo is cloned; a null array or null element throws NullPointerException.
    this.photos.set(photos);
  }

  /**
   * Returns an array of {@link PlaceReview} objects, each containing a
   * separate review.
   *
   * @return an array of {@link PlaceReview} objects, each containing a
   * separate review.
   */
  public PlaceReview[] getReviews() {
    return reviews.get();
  }

  /**
   * Sets an array of {@link PlaceReview} objects, each containing a
   * separate review.
   *
   * @param reviews an array of {@link PlaceReview} objects, each containing a
   *                separate review.
   */
  public void setReviews(PlaceReview[] reviews) {
    // Each review is cloned; a null array or null element throws NullPointerException.
    this.reviews.set(reviews);
  }

}
