package com.teamdev.jxmaps;

/**
 * The options that can be used to fetch a photo.
 */
public class PhotoOptions extends MapObject {

  /**
   * Sent to JavaScript as "maxWidth" and "maxHeight".
   */
  @JxMapsProperty
  private DoubleProperty maxWidth = new DoubleProperty("maxWidth");

  @JxMapsProperty
  private DoubleProperty maxHeight = new DoubleProperty("maxHeight");

  public PhotoOptions() {
  }

  /**
   * The map argument is ignored; same as the no-arg constructor.
   */
  @Deprecated
  public PhotoOptions(Map map) {
    this();
  }

  /**
   * Returns the maximum image height.
   *
   * @return the maximum image height.
   */
  public double getMaxHeight() {
    return maxHeight.get();
  }

  /**
   * Sets the maximum image height.
   *
   * @param height the maximum image height.
   */
  public void setMaxHeight(double height) {
    // The value is stored as given; no range is enforced here.
    maxHeight.set(height);
  }

  /**
   * Returns the maximum image width.
   *
   * @return the maximum image width.
   */
  public double getMaxWidth() {
    return maxWidth.get();
  }

  /**
   * Sets the maximum image width.
   *
   * @param width the maximum image width.
   */
  public void setMaxWidth(double width) {
    maxWidth.set(width);
  }
}
