package com.teamdev.jxmaps;

/**
 * This MapObject contains information sent by an elevation path request.
 */
public class PathElevationRequest extends MapObject {

  /**
   * Sent to JavaScript under the name "samples".
   */
  @JxMapsProperty
  private IntegerProperty samples = new IntegerProperty("samples");

  @JxMapsProperty
  private LatLng.ArrayProperty path = new LatLng.ArrayProperty("path");

  public PathElevationRequest() {
  }

  /**
   * The map argument is ignored; same as the no-arg constructor.
   */
  @Deprecated
  public PathElevationRequest(Map map) {
    this();
  }

  /**
   * Returns array of latitude / longitude values between which to obtain the
   * elevation profile.
   *
   * @return latitude / longitude values between which to obtain the elevation profile.
   */
  public LatLng[] getPath() {
    // Returns an array of LatLng values for the path.
    return path.get();
  }

  /**
   * Sets the array of latitude / longitude values between which to obtain the
   * elevation profile.
   *
   * @param path latitude / longitude values between which to obtain the elevation profile.
   */
  public void setPath(LatLng[] path) {
    this.path.set(path);
  }

  /**
   * Returns the number of sample points along the requested path
   *
   * @return a number of sample points along the requested path
   */
  public int getSamples() {
    // The stored value is narrowed to int.
    return (int)samples.get();
  }

  /**
   * Sets the number of sample points along the requested path
   *
   * @param samples a number of sample points along the requested path
   */
  public void setSamples(int samples) {
    this.samples.set(samples);
  }
}
