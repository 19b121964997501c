/*
 * Holds one boolean alive flag with the uid; the uid-only constructor leaves it false, and
 * toString prints type, uid and the flag.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class PingMessage extends DataMessage {
  @MessageField
  private boolean alive;

  public PingMessage(int uid) {
    super(uid);
  }

  public PingMessage(int uid, boolean alive) {
    super(uid);
    this.alive = alive;
  }

  public boolean isAlive() {
    return alive;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("PingMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", alive=").append(alive);
    sb.append('}');
    return sb.toString();
  }
}
