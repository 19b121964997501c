/*
 * Pairs a node pointer held as a long with the text to set, both fixed at construction and read
 * through getters.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class SetTextContentMessage extends DataMessage {
  /**
   * nodePtr is a long value that nothing in this class checks or dereferences.
   */
  @MessageField
  private long nodePtr;
  @MessageField
  private String textContent;

  /**
   * Uid-only form: pointer 0, text null.
   */
  public SetTextContentMessage(int uid) {
    super(uid);
  }

  public SetTextContentMessage(int uid, long nodePtr, String textContent) {
    super(uid);
    this.nodePtr = nodePtr;
    this.textContent = textContent;
  }

  public long getNodePtr() {
    return nodePtr;
  }

  public String getTextContent() {
    return textContent;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("SetTextContentMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", nodePtr=").append(nodePtr);
    sb.append(", textContent='").append(textContent).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
