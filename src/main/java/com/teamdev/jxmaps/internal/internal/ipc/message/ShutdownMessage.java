/*
 * A message type with no fields of its own; toString prints only the class name, type and uid.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class ShutdownMessage extends CommonMessage {
  public ShutdownMessage(int uid) {
    super(uid);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("ShutdownMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append('}');
    return sb.toString();
  }
}
