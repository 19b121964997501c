package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnHeadersReceived callback. It carries no fields, only the CommonMessage part.
 */
public class OnHeadersReceivedMessage extends CommonMessage {
  public OnHeadersReceivedMessage(int uid) {
    super(uid);
  }
}
