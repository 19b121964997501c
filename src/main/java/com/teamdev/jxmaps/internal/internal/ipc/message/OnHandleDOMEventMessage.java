package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnHandleDOMEvent callback. It carries no fields, only the CommonMessage part.
 */
public class OnHandleDOMEventMessage extends CommonMessage {
  public OnHandleDOMEventMessage(int uid) {
    super(uid);
  }
}
