package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnFormRepostWarningShow callback. It carries no fields, only the CommonMessage part.
 */
public class OnFormRepostWarningShowMessage extends CommonMessage {
  public OnFormRepostWarningShowMessage(int uid) {
    super(uid);
  }
}
