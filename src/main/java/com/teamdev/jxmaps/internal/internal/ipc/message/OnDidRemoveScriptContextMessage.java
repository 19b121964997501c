/*
 * Announces that a script context went away, keyed by a frame id, a world id and a context
 * pointer. These are the same three fields as OnDidCreateScriptContextMessage.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * The script context of a frame and world has been removed.
 */
public class OnDidRemoveScriptContextMessage extends DataMessage {
  @MessageField
  private long frameId;
  @MessageField
  private long worldId;
  @MessageField
  private long contextPtr;

  public OnDidRemoveScriptContextMessage(int uid) {
    super(uid);
  }

  /**
   * Arguments follow field order: frameId, worldId, then contextPtr. All three are longs, so a
   * swapped pair still compiles and only shows up as wrong ids.
   */
  public OnDidRemoveScriptContextMessage(int uid, long frameId, long worldId, long contextPtr) {
    super(uid);
    this.frameId = frameId;
    this.worldId = worldId;
    this.contextPtr = contextPtr;
  }

  public long getFrameId() {
    return frameId;
  }

  public long getWorldId() {
    return worldId;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnDidRemoveScriptContextMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", frameId=").append(frameId);
    sb.append(", worldId=").append(worldId);
    sb.append(", contextPtr=").append(contextPtr);
    sb.append('}');
    return sb.toString();
  }
}
