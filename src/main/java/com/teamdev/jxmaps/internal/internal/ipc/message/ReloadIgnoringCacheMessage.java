/*
 * Has the same single checkForRepost flag and methods as ReloadMessage but is its own class, and
 * its toString prints its own class name.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class ReloadIgnoringCacheMessage extends DataMessage {
  @MessageField
  private boolean checkForRepost;

  /**
   * checkForRepost stays false here.
   */
  public ReloadIgnoringCacheMessage(int uid) {
    super(uid);
  }

  public ReloadIgnoringCacheMessage(int uid, boolean checkForRepost) {
    super(uid);
    this.checkForRepost = checkForRepost;
  }

  public boolean isCheckForRepost() {
    return checkForRepost;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("ReloadIgnoringCacheMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", checkForRepost=").append(checkForRepost);
    sb.append('}');
    return sb.toString();
  }
}
