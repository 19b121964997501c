package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnCacheClear callback. It carries no fields, only the CommonMessage part.
 */
public class OnCacheClearMessage extends CommonMessage {
  public OnCacheClearMessage(int uid) {
    super(uid);
  }
}
