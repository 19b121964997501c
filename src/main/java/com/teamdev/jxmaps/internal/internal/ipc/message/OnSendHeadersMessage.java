package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnSendHeaders callback. It carries no fields, only the CommonMessage part.
 */
public class OnSendHeadersMessage extends CommonMessage {
  public OnSendHeadersMessage(int uid) {
    super(uid);
  }
}
