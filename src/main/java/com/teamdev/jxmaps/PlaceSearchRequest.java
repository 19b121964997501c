package com.teamdev.jxmaps;

/**
 * This MapObject acts as the parameter argument to a place search
 * function call.
 */
public class PlaceSearchRequest extends MapObject {

  /**
   * Backs the getName override below, so getName returns the search names.
   */
  @JxMapsProperty
  private final StringProperty name =
      new StringProperty("name");

  /**
   * Rank order is stored as its string label, not as the enum.
   */
  @JxMapsProperty
  private final StringProperty rankBy =
      new StringProperty("rankBy");

  @JxMapsProperty
  private final StringProperty keyword = new StringProperty("keyword");

  @JxMapsProperty
  private final StringArrayProperty types = new StringArrayProperty("types");

  /**
   * Radius is a double sent as "radius"; no range is enforced here.
   */
  @JxMapsProperty
  private final DoubleProperty radius = new DoubleProperty("radius");

  @JxMapsProperty
  private final LatLng.Property location =
      new LatLng.Property("location");

  @JxMapsProperty
  private final LatLngBounds.Property bounds =
      new LatLngBounds.Property("bounds");

  /**
   * Price levels are stored as numbers and narrowed to int by their getters.
   */
  @JxMapsProperty
  private final IntegerProperty maxPriceLevel =
      new IntegerProperty("maxPriceLevel");

  @JxMapsProperty
  private final IntegerProperty minPriceLevel =
      new IntegerProperty("minPriceLevel");

  /**
   * Sent to JavaScript as "openNow".
   */
  @JxMapsProperty
  private final BooleanProperty openNow =
      new BooleanProperty("openNow");

  public PlaceSearchRequest() {
  }

  /**
   * The map argument is ignored; same as the no-arg constructor.
   */
  @Deprecated
  public PlaceSearchRequest(Map map) {
    this();
  }

  /**
   * Returns the LatLngBounds within which to search.
   *
   * @return the LatLngBounds within which to search.
   */
  public LatLngBounds getBounds() {
    return bounds.get();
  }

  /**
   * Sets the LatLngBounds within which to search.
   *
   * @param bounds the LatLngBounds within which to search.
   */
  public void setBounds(LatLngBounds bounds) {
    this.bounds.set(bounds);
  }

  /**
   * Returns the location around which to search.
   *
   * @return the location around which to search.
   */
  public LatLng getLocation() {
    return location.get();
  }

  /**
   * Sets the location around which to search.
   *
   * @param location the location around which to search.
   */
  public void setLocation(LatLng location) {
    this.location.set(location);
  }

  /**
   * Returns the term to be matched against the available fields of places.
   *
   * @return the term to be matched against the available fields of places.
   */
  public String getKeyword() {
    return keyword.getValue();
  }

  /**
   * Sets the term to be matched against the available fields of places.
   *
   * @param keyword the term to be matched against the available fields of places.
   */
  public void setKeyword(String keyword) {
    this.keyword.setValue(keyword);
  }

  /**
   * Returns the terms to be matched against the names of places,
   * separated with a space character.
   *
   * @return names to be matched against the names of places.
   */
  @Override
  public String getName() {
    return name.getValue();
  }

  /**
   * Sets the terms to be matched against the names of places,
   * separated with a space character.
   *
   * @param name names to be matched against the names of places.
   */
  public void setName(String name) {
    this.name.setValue(name);
  }

  /**
   * Returns the types to restrict the results to.
   *
   * @return the specified types to search against.
   */
  public String[] getTypes() {
    // Returns the types as a string array read from "types".
    return types.get();
  }

  /**
   * Sets the types to search against.
   *
   * @param types the types to search against.
   */
  public void setTypes(String[] types) {
    this.types.set(types);
  }

  /**
   * Returns the maximum price level.
   *
   * @return the maximum price level.
   */
  public int getMaxPriceLevel() {
    // The stored value is narrowed to int.
    return (int)maxPriceLevel.get();
  }

  /**
   * Sets the maximum price level.
   *
   * @param maxPriceLevel the maximum price level.
   */
  public void setMaxPriceLevel(int maxPriceLevel) {
    this.maxPriceLevel.set(maxPriceLevel);
  }

  /**
   * Returns the minimum price level.
   *
   * @return the minimum price level.
   */
  public int getMinPriceLevel() {
    // The stored value is narrowed to int.
    return (int)minPriceLevel.get();
  }

  /**
   * Sets the minimum price level.
   *
   * @param minPriceLevel the minimum price level.
   */
  public void setMinPriceLevel(int minPriceLevel) {
    this.minPriceLevel.set(minPriceLevel);
  }

  /**
   * Returns the distance within which to return place results.
   *
   * @return the distance within which to return place results.
   */
  public double getRadius() {
    return radius.get();
  }

  /**
   * Sets the distance within which to return place results.
   *
   * @param radius the distance within which to return place results.
   */
  public void setRadius(double radius) {
    this.radius.set(radius);
  }

  /**
   * Returns {@code true} to restrict searches to only focus on
   * places that are open.
   *
   * @return {@code true} to restrict searches to only focus on
   * places that are open.
   */
  public boolean getOpenNow() {
    return openNow.get();
  }

  /**
   * Sets {@code true} to restrict searches to only focus on
   * places that are open.
   *
   * @param openNow {@code true} to restrict searches to only focus on
   *                places that are open.
   */
  public void setOpenNow(boolean openNow) {
    this.openNow.set(openNow);
  }

  /**
   * Specifies the order in which results are listed.
   *
   * @return specifies the order in which results are listed.
   */
  public RankBy getRankBy() {
    // The stored label is mapped back to a RankBy through fromLabel.
    return RankBy.fromLabel(rankBy.getValue());
  }

  /**
   * Sets the order in which results are listed.
   *
   * @param rankBy specified order in which results are listed.
   */
  public void setRankBy(RankBy rankBy) {
    // rankBy must be non-null, since getLabel is called on it.
    this.rankBy.setValue(rankBy.getLabel());
  }
}
