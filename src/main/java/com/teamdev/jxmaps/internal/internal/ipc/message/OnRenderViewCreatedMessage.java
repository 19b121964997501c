package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnRenderViewCreated callback. It carries no fields, only the CommonMessage part.
 */
public class OnRenderViewCreatedMessage extends CommonMessage {
  public OnRenderViewCreatedMessage(int uid) {
    super(uid);
  }
}
