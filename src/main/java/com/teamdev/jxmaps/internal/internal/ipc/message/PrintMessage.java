/*
 * Holds one long frame id with the uid, set by the two-argument constructor and read through
 * getFrameId; the uid-only form leaves it 0.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class PrintMessage extends DataMessage {
  @MessageField
  private long frameId;

  public PrintMessage(int uid) {
    super(uid);
  }

  public PrintMessage(int uid, long frameId) {
    super(uid);
    this.frameId = frameId;
  }

  public long getFrameId() {
    return frameId;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("PrintMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", frameId=").append(frameId);
    sb.append('}');
    return sb.toString();
  }
}
