package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnDocumentAvailableInMainFrame callback. It carries no fields, only the CommonMessage part.
 */
public class OnDocumentAvailableInMainFrameMessage extends CommonMessage {
  public OnDocumentAvailableInMainFrameMessage(int uid) {
    super(uid);
  }
}
