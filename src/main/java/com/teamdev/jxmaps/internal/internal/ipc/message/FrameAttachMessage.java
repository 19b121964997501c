package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Attaches the browser frame to the native window with the given handle. Handle 0 detaches it.
 */
public class FrameAttachMessage extends DataMessage {
  @MessageField
  private long handle;

  public FrameAttachMessage(int uid) {
    super(uid);
  }

  public FrameAttachMessage(int uid, long handle) {
    super(uid);
    this.handle = handle;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("FrameAttachMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", handle=").append(handle);
    sb.append('}');
    return sb.toString();
  }
}
