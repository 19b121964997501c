/*
 * Holds one enabled flag with the uid; the uid-only form leaves it false. toString wraps the
 * boolean in single quotes, so it prints as enabled='true'.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class SetDragDropEnabledMessage extends DataMessage {
  @MessageField
  private boolean enabled;

  public SetDragDropEnabledMessage(int uid) {
    super(uid);
  }

  public SetDragDropEnabledMessage(int uid, boolean enabled) {
    super(uid);
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("SetDragDropEnabledMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", enabled='").append(enabled).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
