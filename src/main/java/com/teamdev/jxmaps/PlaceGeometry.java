package com.teamdev.jxmaps;

/**
 * This class holds geometry information for a place.
 */
public class PlaceGeometry extends MapObject {

  /**
   * Holds a nested PlaceGeometry, starting from a default instance.
   */
  public static class Property extends MapObjectProperty<PlaceGeometry> {

    protected Property(String name) {
      super(name, new PlaceGeometry());
    }
  }

  /**
   * Location and viewport are nested objects read from "location" and "viewport".
   */
  @JxMapsProperty
  private LatLng.Property location = new LatLng.Property("location");

  @JxMapsProperty
  private LatLngBounds.Property viewport = new LatLngBounds.Property("viewport");

  public PlaceGeometry() {
  }

  /**
   * The map argument is ignored; same as the no-arg constructor.
   */
  @Deprecated
  public PlaceGeometry(Map map) {
    this();
  }

  /**
   * Returns the geometry's geographic location.
   *
   * @return the geometry's geographic location.
   */
  public LatLng getLocation() {
    return location.get();
  }

  /**
   * Set the geometry's geographic location.
   *
   * @param location the geometry's geographic location.
   */
  public void setLocation(LatLng location) {
    this.location.set(location);
  }

  /**
   * Returns the geometry's viewport.
   *
   * @return the geometry's viewport.
   */
  public LatLngBounds getViewport() {
    return viewport.get();
  }

  /**
   * Sets the geometry's viewport.
   *
   * @param viewport the geometry's viewport.
   */
  public void setViewport(LatLngBounds viewport) {
    this.viewport.set(viewport);
  }

}
