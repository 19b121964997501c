/*
 * Announces a new script context, identified by a frame id, a world id and a context pointer held
 * as a long. The three values go in through the constructor and come out through getters.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * A script context has been created for a frame and world.
 */
public class OnDidCreateScriptContextMessage extends DataMessage {
  @MessageField
  private long frameId;
  @MessageField
  private long worldId;
  @MessageField
  private long contextPtr;

  public OnDidCreateScriptContextMessage(int uid) {
    super(uid);
  }

  /**
   * contextPtr is kept as a plain long, the same type as the contextPtr fields of JSSetMessage and
   * JSInvokeFunctionMessage.
   */
  public OnDidCreateScriptContextMessage(int uid, long frameId, long worldId, long contextPtr) {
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

  public long getContextPtr() {
    return contextPtr;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnDidCreateScriptContextMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", frameId=").append(frameId);
    sb.append(", worldId=").append(worldId);
    sb.append(", contextPtr=").append(contextPtr);
    sb.append('}');
    return sb.toString();
  }
}
