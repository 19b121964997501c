package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnRequestPluginState callback. It carries no fields, only the CommonMessage part.
 */
public class OnRequestPluginStateMessage extends CommonMessage {
  public OnRequestPluginStateMessage(int uid) {
    super(uid);
  }
}
