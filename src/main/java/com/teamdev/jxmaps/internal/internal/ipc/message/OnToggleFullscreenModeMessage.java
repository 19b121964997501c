/*
 * Carries a single flag, fullScreenEnabled, which the full constructor sets and
 * isFullScreenEnabled reads; the uid-only constructor leaves it false, and no setter can change it
 * later.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Full screen mode has been turned on or off.
 */
public class OnToggleFullscreenModeMessage extends DataMessage {
  @MessageField
  private boolean fullScreenEnabled;

  public OnToggleFullscreenModeMessage(int uid) {
    super(uid);
  }

  public OnToggleFullscreenModeMessage(int uid, boolean fullScreenEnabled) {
    super(uid);
    this.fullScreenEnabled = fullScreenEnabled;
  }

  public boolean isFullScreenEnabled() {
    return fullScreenEnabled;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnToggleFullscreenModeMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    // The boolean is wrapped in quotes, so the output reads fullScreenEnabled='true' or
    // fullScreenEnabled='false'.
    sb.append(", fullScreenEnabled='").append(fullScreenEnabled).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
