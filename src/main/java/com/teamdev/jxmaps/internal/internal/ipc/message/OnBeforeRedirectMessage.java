package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnBeforeRedirect callback. It carries no fields, only the CommonMessage part.
 */
public class OnBeforeRedirectMessage extends CommonMessage {
  public OnBeforeRedirectMessage(int uid) {
    super(uid);
  }
}
