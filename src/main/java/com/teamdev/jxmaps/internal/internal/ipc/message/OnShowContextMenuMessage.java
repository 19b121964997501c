package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnShowContextMenu callback. It carries no fields, only the CommonMessage part.
 */
public class OnShowContextMenuMessage extends CommonMessage {
  public OnShowContextMenuMessage(int uid) {
    super(uid);
  }
}
