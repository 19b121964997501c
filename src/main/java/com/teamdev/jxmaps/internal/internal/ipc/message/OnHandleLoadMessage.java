package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnHandleLoad callback. It carries no fields, only the CommonMessage part.
 */
public class OnHandleLoadMessage extends CommonMessage {
  public OnHandleLoadMessage(int uid) {
    super(uid);
  }
}
