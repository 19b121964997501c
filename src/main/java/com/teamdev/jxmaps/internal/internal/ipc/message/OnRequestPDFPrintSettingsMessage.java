package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnRequestPDFPrintSettings callback. It carries no fields, only the CommonMessage part.
 */
public class OnRequestPDFPrintSettingsMessage extends CommonMessage {
  public OnRequestPDFPrintSettingsMessage(int uid) {
    super(uid);
  }
}
