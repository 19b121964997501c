package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnSearchComplete callback. It carries no fields, only the CommonMessage part.
 */
public class OnSearchCompleteMessage extends CommonMessage {
  public OnSearchCompleteMessage(int uid) {
    super(uid);
  }
}
