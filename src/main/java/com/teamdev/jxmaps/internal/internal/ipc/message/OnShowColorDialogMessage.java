package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnShowColorDialog callback. It carries no fields, only the CommonMessage part.
 */
public class OnShowColorDialogMessage extends CommonMessage {
  public OnShowColorDialogMessage(int uid) {
    super(uid);
  }
}
