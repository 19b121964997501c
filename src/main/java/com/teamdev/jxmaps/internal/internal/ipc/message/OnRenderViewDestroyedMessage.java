package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnRenderViewDestroyed callback. It carries no fields, only the CommonMessage part.
 */
public class OnRenderViewDestroyedMessage extends CommonMessage {
  public OnRenderViewDestroyedMessage(int uid) {
    super(uid);
  }
}
