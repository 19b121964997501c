package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnBeforeURLRequest callback. It carries no fields, only the CommonMessage part.
 */
public class OnBeforeURLRequestMessage extends CommonMessage {
  public OnBeforeURLRequestMessage(int uid) {
    super(uid);
  }
}
