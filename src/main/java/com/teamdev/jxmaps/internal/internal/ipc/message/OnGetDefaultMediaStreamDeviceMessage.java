package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnGetDefaultMediaStreamDevice callback. It carries no fields, only the CommonMessage part.
 */
public class OnGetDefaultMediaStreamDeviceMessage extends CommonMessage {
  public OnGetDefaultMediaStreamDeviceMessage(int uid) {
    super(uid);
  }
}
