/*
 * Reports a cursor change. For a custom cursor it carries the raw image as a byte array, with
 * width, height and the hotspot point, all read back through getters.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.util.Arrays;

/**
 * The cursor has changed: its type and, for a custom cursor, its image and hotspot.
 */
public class OnCursorChangeMessage extends DataMessage {
  @MessageField
  private int cursorType;
  /**
   * The constructor stores the array reference and getPixels returns that same reference, with no
   * copy. A caller that changes the array therefore changes this message.
   */
  @MessageField
  private byte[] pixels;
  @MessageField
  private int width;
  @MessageField
  private int height;
  /**
   * hotspotX and hotspotY are kept as given, and nothing here checks them against width and
   * height.
   */
  @MessageField
  private int hotspotX;
  @MessageField
  private int hotspotY;

  public OnCursorChangeMessage(int uid) {
    super(uid);
  }

  public OnCursorChangeMessage(int uid, int cursorType, byte[] pixels, int width, int height,
                               int hotspotX, int hotspotY) {
    super(uid);
    this.cursorType = cursorType;
    this.pixels = pixels;
    this.width = width;
    this.height = height;
    this.hotspotX = hotspotX;
    this.hotspotY = hotspotY;
  }

  public int getCursorType() {
    return cursorType;
  }

  public byte[] getPixels() {
    return pixels;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getHotspotX() {
    return hotspotX;
  }

  public int getHotspotY() {
    return hotspotY;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnCursorChangeMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", cursorType=").append(cursorType);
    // Arrays.toString prints every byte, so the log line grows with the image size. A null array
    // prints as null.
    sb.append(", pixels=").append(Arrays.toString(pixels));
    sb.append(", width=").append(width);
    sb.append(", height=").append(height);
    sb.append(", hotspotX=").append(hotspotX);
    sb.append(", hotspotY=").append(hotspotY);
    sb.append('}');
    return sb.toString();
  }
}
