package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnRequestDestroyed callback. It carries no fields, only the CommonMessage part.
 */
public class OnRequestDestroyedMessage extends CommonMessage {
  public OnRequestDestroyedMessage(int uid) {
    super(uid);
  }
}
