/*
 * Declares no fields of its own; toString prints only the class name with the inherited type and
 * uid.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class StopMessage extends CommonMessage {
  public StopMessage(int uid) {
    super(uid);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("StopMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append('}');
    return sb.toString();
  }
}
