package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnTitleChange callback. It carries no fields, only the CommonMessage part.
 */
public class OnTitleChangeMessage extends CommonMessage {
  public OnTitleChangeMessage(int uid) {
    super(uid);
  }
}
