package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * The browser gives the focus back. When reverse is true, it moves to the previous component.
 */
public class OnTakeFocusMessage extends DataMessage {
  @MessageField
  private boolean reverse;

  public OnTakeFocusMessage(int uid) {
    super(uid);
  }

  public OnTakeFocusMessage(int uid, boolean reverse) {
    super(uid);
    this.reverse = reverse;
  }

  public boolean isReverse() {
    return reverse;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnTakeFocusMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", reverse='").append(reverse).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
