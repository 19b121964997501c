package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnCanGetCookies callback. It carries no fields, only the CommonMessage part.
 */
public class OnCanGetCookiesMessage extends CommonMessage {
  public OnCanGetCookiesMessage(int uid) {
    super(uid);
  }
}
