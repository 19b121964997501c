package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnBeforeSendHeaders callback. It carries no fields, only the CommonMessage part.
 */
public class OnBeforeSendHeadersMessage extends CommonMessage {
  public OnBeforeSendHeadersMessage(int uid) {
    super(uid);
  }
}
