/*
 * Pairs a browser context id with a disableMessages flag under one uid; both are fixed by the
 * three-argument constructor and read through getters.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class SetNetworkDelegateConfigMessage extends DataMessage {
  @MessageField
  private int browserContextId;
  @MessageField
  private boolean disableMessages;

  /**
   * Uid-only form: id 0 and flag false.
   */
  public SetNetworkDelegateConfigMessage(int uid) {
    super(uid);
  }

  /**
   * Argument order is context id then flag, matching the field order and the toString output.
   */
  public SetNetworkDelegateConfigMessage(int uid, int browserContextId, boolean disableMessages) {
    super(uid);
    this.browserContextId = browserContextId;
    this.disableMessages = disableMessages;
  }

  public boolean isDisableMessages() {
    return disableMessages;
  }

  public int getBrowserContextId() {
    return browserContextId;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("SetNetworkDelegateConfigMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", browserContextId=").append(browserContextId);
    sb.append(", disableMessages=").append(disableMessages);
    sb.append('}');
    return sb.toString();
  }
}
