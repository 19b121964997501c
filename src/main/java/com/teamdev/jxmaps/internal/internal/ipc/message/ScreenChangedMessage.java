/*
 * Holds one long screen id with the uid; the uid-only constructor leaves it 0, and toString prints
 * it after type and uid.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class ScreenChangedMessage extends DataMessage {
  @MessageField
  private long screenId;

  public ScreenChangedMessage(int uid) {
    super(uid);
  }

  public ScreenChangedMessage(int uid, long screenId) {
    super(uid);
    this.screenId = screenId;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("ScreenChangedMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", screenId=").append(screenId);
    sb.append('}');
    return sb.toString();
  }
}
