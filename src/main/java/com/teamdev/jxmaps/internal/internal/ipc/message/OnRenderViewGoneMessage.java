package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnRenderViewGone callback. It carries no fields, only the CommonMessage part.
 */
public class OnRenderViewGoneMessage extends CommonMessage {
  public OnRenderViewGoneMessage(int uid) {
    super(uid);
  }
}
