package com.teamdev.jxmaps;

/**
 * This class provides rating information for a specific aspect of a place.
 */
public class PlaceAspectRating extends MapObject {

  /**
   * Lets PlaceResult and PlaceReview hold arrays of ratings; elements are created through the
   * no-arg constructor.
   */
  public static class ArrayProperty extends ObjectArrayProperty<PlaceAspectRating> {

    protected ArrayProperty(String name) {
      super(name, PlaceAspectRating.class);
    }
  }

  /**
   * Sent to JavaScript under the name "type".
   */
  @JxMapsProperty
  private StringProperty type = new StringProperty("type");

  @JxMapsProperty
  private IntegerProperty rating = new IntegerProperty("rating");

  public PlaceAspectRating() {
  }

  /**
   * The map argument is ignored; same as the no-arg constructor.
   */
  @Deprecated
  public PlaceAspectRating(Map map) {
    this();
  }

  /**
   * Returns the aspect that this score corresponds to.
   *
   * @return the aspect that this score corresponds to.
   */
  public String getType() {
    return type.getValue();
  }

  /**
   * Sets the aspect that this score corresponds to.
   *
   * @param type the aspect that this score corresponds to.
   */
  public void setType(String type) {
    this.type.setValue(type);
  }

  /**
   * Returns an integer representing the score for this aspect.
   *
   * @return an integer representing the score for this aspect.
   */
  public int getRating() {
    // The stored rating is narrowed to int.
    return (int)rating.get();
  }

  /**
   * Sets an integer representing the score for this aspect.
   *
   * @param rating an integer representing the score for this aspect.
   */
  public void setRating(int rating) {
    this.rating.set(rating);
  }
}
