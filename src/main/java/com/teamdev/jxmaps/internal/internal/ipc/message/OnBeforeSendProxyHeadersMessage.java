package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnBeforeSendProxyHeaders callback. It carries no fields, only the CommonMessage part.
 */
public class OnBeforeSendProxyHeadersMessage extends CommonMessage {
  public OnBeforeSendProxyHeadersMessage(int uid) {
    super(uid);
  }
}
