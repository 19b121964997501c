/*
 * Holds one checkForRepost boolean with the uid; the uid-only constructor leaves it false, the
 * two-argument one sets it, and toString prints type, uid and the flag.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class ReloadMessage extends DataMessage {
  @MessageField
  private boolean checkForRepost;

  public ReloadMessage(int uid) {
    super(uid);
  }

  public ReloadMessage(int uid, boolean checkForRepost) {
    super(uid);
    this.checkForRepost = checkForRepost;
  }

  public boolean isCheckForRepost() {
    return checkForRepost;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("ReloadMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", checkForRepost=").append(checkForRepost);
    sb.append('}');
    return sb.toString();
  }
}
