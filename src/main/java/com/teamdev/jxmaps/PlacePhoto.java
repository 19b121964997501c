package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

import javax.annotation.Nullable;

/**
 * This class represents information about an individual photograph.
 */
public class PlacePhoto extends MapObject {

  /**
   * Lets PlaceResult hold an array of photos; elements are created through the no-arg constructor.
   */
  public static class ArrayProperty extends ObjectArrayProperty<PlacePhoto> {

    protected ArrayProperty(String name) {
      super(name, PlacePhoto.class);
    }
  }

  @JxMapsProperty
  private final DoubleProperty height = new DoubleProperty("height");

  @JxMapsProperty
  private final DoubleProperty width = new DoubleProperty("width");

  /**
   * The JavaScript name uses snake case, unlike the Java field.
   */
  @JxMapsProperty
  private final StringArrayProperty htmlAttributions =
      new StringArrayProperty("html_attributions");

  /**
   * Bound to the JavaScript getUrl method of the attached photo object.
   */
  @JxMapsMethod
  private final Method urlMethod = new Method("getUrl");

  /**
   * Package-private, so photos are created only inside this package.
   */
  PlacePhoto() {
  }

  /**
   * Returns the height of the photograph.
   *
   * @return the height of the photograph.
   */
  public double getHeight() {
    return height.get();
  }

  /**
   * Returns the width of the photograph.
   *
   * @return the width of the photograph.
   */
  public double getWidth() {
    return width.get();
  }

  /**
   * Returns the HTML attributions for the photo.
   *
   * @return the HTML attributions for the photo.
   */
  @Nullable
  public String[] getHtmlAttributions() {
    return htmlAttributions.get();
  }

  /**
   * Returns the URL of the photo, with the dimensions customized
   * by the passed {@link PhotoOptions}.
   *
   * @param opts an instance of {@code PhotoOptions} to customize the photo's dimensions.
   * @return the URL of the photo, or null if no URL string was returned.
   */
  public String getUrl(PhotoOptions opts) {
    // opts must be non-null; it is converted using the map this photo belongs to.
    JSValue result = urlMethod.invoke(opts.createJSValue(getMap()));

    // Any non-string result, including null or undefined, gives null.
    if (!result.isString()) {
      return null;
    }

    return result.asString();
  }

}
