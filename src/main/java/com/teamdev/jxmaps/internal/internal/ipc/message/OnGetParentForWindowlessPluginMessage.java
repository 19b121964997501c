package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Asks for the native parent window of a windowless plugin. The answer is written to handle
 * through its setter.
 */
public class OnGetParentForWindowlessPluginMessage extends DataMessage {
  @MessageField
  private long handle;

  public OnGetParentForWindowlessPluginMessage(int uid) {
    super(uid);
  }

  public OnGetParentForWindowlessPluginMessage(int uid, long handle) {
    super(uid);
    this.handle = handle;
  }

  public void setHandle(long handle) {
    this.handle = handle;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnGetParentForWindowlessPluginMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", handle=").append(handle);
    sb.append('}');
    return sb.toString();
  }
}
