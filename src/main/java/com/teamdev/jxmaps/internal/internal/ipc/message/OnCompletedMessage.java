package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnCompleted callback. It carries no fields, only the CommonMessage part.
 */
public class OnCompletedMessage extends CommonMessage {
  public OnCompletedMessage(int uid) {
    super(uid);
  }
}
