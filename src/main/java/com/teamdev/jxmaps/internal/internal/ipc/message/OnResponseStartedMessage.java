package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnResponseStarted callback. It carries no fields, only the CommonMessage part.
 */
public class OnResponseStartedMessage extends CommonMessage {
  public OnResponseStartedMessage(int uid) {
    super(uid);
  }
}
