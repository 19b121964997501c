/*
 * A message type with no fields of its own; the constructor only forwards the uid.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class OnWindowCloseMessage extends CommonMessage {
  public OnWindowCloseMessage(int uid) {
    super(uid);
  }
}
