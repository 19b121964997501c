/*
 * A data message with one boolean message field; the uid-only constructor leaves focused at its
 * default, false.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Tells the browser frame whether it is focused.
 */
public class FrameFocusMessage extends DataMessage {
  @MessageField
  private boolean focused;

  public FrameFocusMessage(int uid) {
    super(uid);
  }

  public FrameFocusMessage(int uid, boolean focused) {
    super(uid);
    this.focused = focused;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("FrameFocusMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    // Unlike the other parts of the log text, the value is wrapped in single quotes.
    sb.append(", focused='").append(focused).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
