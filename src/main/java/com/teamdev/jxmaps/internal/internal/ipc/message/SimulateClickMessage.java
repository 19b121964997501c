/*
 * Holds one long node pointer with the uid; the uid-only form leaves it 0, and toString prints
 * type, uid and the pointer.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class SimulateClickMessage extends DataMessage {
  @MessageField
  private long nodePtr;

  public SimulateClickMessage(int uid) {
    super(uid);
  }

  /**
   * The pointer is stored as passed, with no check.
   */
  public SimulateClickMessage(int uid, long nodePtr) {
    super(uid);
    this.nodePtr = nodePtr;
  }

  public long getNodePtr() {
    return nodePtr;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("SimulateClickMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", nodePtr=").append(nodePtr);
    sb.append('}');
    return sb.toString();
  }
}
