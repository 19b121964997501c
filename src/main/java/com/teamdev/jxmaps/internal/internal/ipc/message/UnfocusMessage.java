/*
 * A message type with no fields; its constructor only forwards the uid.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class UnfocusMessage extends CommonMessage {
  public UnfocusMessage(int uid) {
    super(uid);
  }
}
