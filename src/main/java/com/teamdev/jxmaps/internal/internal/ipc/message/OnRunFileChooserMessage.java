package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnRunFileChooser callback. It carries no fields, only the CommonMessage part.
 */
public class OnRunFileChooserMessage extends CommonMessage {
  public OnRunFileChooserMessage(int uid) {
    super(uid);
  }
}
