package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnCanSetCookies callback. It carries no fields, only the CommonMessage part.
 */
public class OnCanSetCookiesMessage extends CommonMessage {
  public OnCanSetCookiesMessage(int uid) {
    super(uid);
  }
}
