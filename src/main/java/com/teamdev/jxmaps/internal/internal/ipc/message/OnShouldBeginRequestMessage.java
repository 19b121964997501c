package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnShouldBeginRequest callback. It carries no fields, only the CommonMessage part.
 */
public class OnShouldBeginRequestMessage extends CommonMessage {
  public OnShouldBeginRequestMessage(int uid) {
    super(uid);
  }
}
