package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnPDFPrintingDone callback. It carries no fields, only the CommonMessage part.
 */
public class OnPDFPrintingDoneMessage extends CommonMessage {
  public OnPDFPrintingDoneMessage(int uid) {
    super(uid);
  }
}
