package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnStatusChange callback. It carries no fields, only the CommonMessage part.
 */
public class OnStatusChangeMessage extends CommonMessage {
  public OnStatusChangeMessage(int uid) {
    super(uid);
  }
}
