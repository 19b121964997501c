package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnPACScriptError callback. It carries no fields, only the CommonMessage part.
 */
public class OnPACScriptErrorMessage extends CommonMessage {
  public OnPACScriptErrorMessage(int uid) {
    super(uid);
  }
}
