/*
 * Reports a zoom level as a double, together with a browser context id and a URL, all under one
 * uid. Each value is fixed at construction and read through a getter, and toString lists them
 * after type and uid.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class OnZoomChangedMessage extends DataMessage {
  @MessageField
  private int browserContextId;
  @MessageField
  private double zoomLevel;
  @MessageField
  private String url;

  /**
   * Leaves the id at 0, the zoom at 0.0 and the URL null.
   */
  public OnZoomChangedMessage(int uid) {
    super(uid);
  }

  public OnZoomChangedMessage(int uid, int browserContextId, double zoomLevel, String url) {
    super(uid);
    this.browserContextId = browserContextId;
    this.zoomLevel = zoomLevel;
    this.url = url;
  }

  public int getBrowserContextId() {
    return browserContextId;
  }

  public double getZoomLevel() {
    return zoomLevel;
  }

  public String getURL() {
    return url;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnZoomChangedMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", browserContextId=").append(browserContextId);
    sb.append(", zoomLevel=").append(zoomLevel);
    sb.append(", url='").append(url).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
