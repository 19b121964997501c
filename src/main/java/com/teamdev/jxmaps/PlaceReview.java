package com.teamdev.jxmaps;

/**
 * This class - the “reviews” property of PlaceResult
 * represents a review of a place.
 */
public class PlaceReview extends MapObject {

  /**
   * Lets PlaceResult hold an array of reviews; elements are created through the no-arg
   * constructor.
   */
  public static class ArrayProperty extends ObjectArrayProperty<PlaceReview> {

    protected ArrayProperty(String name) {
      super(name, PlaceReview.class);
    }
  }

  /**
   * JavaScript names use snake case, such as "author_name" and "author_url".
   */
  @JxMapsProperty
  private final StringProperty authorName = new StringProperty("author_name");

  @JxMapsProperty
  private final StringProperty authorUrl = new StringProperty("author_url");

  @JxMapsProperty
  private final StringProperty language = new StringProperty("language");

  @JxMapsProperty
  private final StringProperty text = new StringProperty("text");

  /**
   * Each review carries its own array of aspect ratings, handled like PlaceResult aspects.
   */
  @JxMapsProperty
  private final PlaceAspectRating.ArrayProperty aspects =
      new PlaceAspectRating.ArrayProperty("aspects");

  public PlaceReview() {
  }

  /**
   * The map argument is ignored; same as the no-arg constructor.
   */
  @Deprecated
  public PlaceReview(Map map) {
    this();
  }

  /**
   * Returns the name of the user who submitted the review.
   *
   * @return the name of the user who submitted the review.
   */
  public String getAuthorName() {
    return authorName.getValue();
  }

  /**
   * Sets the name of the user who submitted the review.
   *
   * @param authorName the name of the user who submitted the review.
   */
  public void setAuthorName(String authorName) {
    this.authorName.setValue(authorName);
  }

  /**
   * Returns the URL of the author's profile.
   *
   * @return the URL of the author's profile.
   */
  public String getAuthorUrl() {
    return authorUrl.getValue();
  }

  /**
   * Sets the URL of the author's profile.
   *
   * @param authorUrl the URL of the author's profile.
   */
  public void setAuthorUrl(String authorUrl) {
    this.authorUrl.setValue(authorUrl);
  }

  /**
   * Returns the language of the review text.
   *
   * @return the language of the review text.
   */
  public String getLanguage() {
    return language.getValue();
  }

  /**
   * Sets the language of the review text.
   *
   * @param language the language of the review text.
   */
  public void setLanguage(String language) {
    this.language.setValue(language);
  }

  /**
   * Returns the user's review of the place.
   *
   * @return the user's review of the place.
   */
  public String getText() {
    return text.getValue();
  }

  /**
   * Sets the user's review of the place.
   *
   * @param text the user's review of the place.
   */
  public void setText(String text) {
    this.text.setValue(text);
  }

  /**
   * Returns an array of {@link PlaceAspectRating} objects.
   *
   * @return an array of {@link PlaceAspectRating} objects.
   */
  public PlaceAspectRating[] getAspects() {
    // Refreshes from the attached object and returns a new array whose elements are the stored
    // ratings.
    return aspects.get();
  }

  /**
   * Sets An array of {@link PlaceAspectRating} objects.
   *
   * @param aspects an array of {@link PlaceAspectRating} objects.
   */
  public void setAspects(PlaceAspectRating[] aspects) {
    // Each rating is cloned; a null array or null element throws NullPointerException.
    this.aspects.set(aspects);
  }
}
