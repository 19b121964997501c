package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnRunJavaScriptDialog callback. It carries no fields, only the CommonMessage part.
 */
public class OnRunJavaScriptDialogMessage extends CommonMessage {
  public OnRunJavaScriptDialogMessage(int uid) {
    super(uid);
  }
}
