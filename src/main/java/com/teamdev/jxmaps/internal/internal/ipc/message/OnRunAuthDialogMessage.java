package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnRunAuthDialog callback. It carries no fields, only the CommonMessage part.
 */
public class OnRunAuthDialogMessage extends CommonMessage {
  public OnRunAuthDialogMessage(int uid) {
    super(uid);
  }
}
