package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnShowFullscreenWidget callback. It carries no fields, only the CommonMessage part.
 */
public class OnShowFullscreenWidgetMessage extends CommonMessage {
  public OnShowFullscreenWidgetMessage(int uid) {
    super(uid);
  }
}
