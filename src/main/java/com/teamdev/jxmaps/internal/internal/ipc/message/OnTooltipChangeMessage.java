/*
 * Holds one tooltip text string under a uid, either left empty or given at construction, and
 * prints type, uid and text through toString.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class OnTooltipChangeMessage extends DataMessage {
  @MessageField
  private String tooltipText;

  /**
   * Leaves tooltipText null; only the uid is set.
   */
  public OnTooltipChangeMessage(int uid) {
    super(uid);
  }

  public OnTooltipChangeMessage(int uid, String tooltipText) {
    super(uid);
    this.tooltipText = tooltipText;
  }

  public String getTooltipText() {
    return tooltipText;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnTooltipChangeMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", tooltipText='").append(tooltipText).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
