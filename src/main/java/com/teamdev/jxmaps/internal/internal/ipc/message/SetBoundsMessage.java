/*
 * Holds a java.awt.Rectangle of bounds with the uid, set by the two-argument constructor.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.awt.Rectangle;

public class SetBoundsMessage extends DataMessage {
  @MessageField
  private Rectangle bounds;

  public SetBoundsMessage(int uid) {
    super(uid);
  }

  public SetBoundsMessage(int uid, Rectangle bounds) {
    super(uid);
    // Keeps the caller's Rectangle reference rather than a copy, so later changes to that
    // Rectangle show through getBounds.
    this.bounds = bounds;
  }

  public Rectangle getBounds() {
    return bounds;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("SetBoundsMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", bounds=").append(bounds);
    sb.append('}');
    return sb.toString();
  }
}
