package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnFocused callback. It carries no fields, only the CommonMessage part.
 */
public class OnFocusedMessage extends CommonMessage {
  public OnFocusedMessage(int uid) {
    super(uid);
  }
}
