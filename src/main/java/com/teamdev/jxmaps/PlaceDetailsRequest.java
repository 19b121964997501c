package com.teamdev.jxmaps;

/**
 * This MapObject is passed to all place details requests.
 */
public class PlaceDetailsRequest extends MapObject {

  /**
   * Sent to JavaScript under the name "placeId".
   */
  @JxMapsProperty
  private StringProperty placeId = new StringProperty("placeId");

  public PlaceDetailsRequest() {
  }

  /**
   * The map argument is ignored; same as the no-arg constructor.
   */
  @Deprecated
  public PlaceDetailsRequest(Map map) {
    this();
  }

  /**
   * Returns the unique placeId for the place.
   *
   * @return the unique placeId for the place.
   */
  public String getPlaceId() {
    return placeId.getValue();
  }

  /**
   * Sets the unique placeId for the place.
   *
   * @param placeId the unique placeId for the place.
   */
  public void setPlaceId(String placeId) {
    this.placeId.setValue(placeId);
  }
}
