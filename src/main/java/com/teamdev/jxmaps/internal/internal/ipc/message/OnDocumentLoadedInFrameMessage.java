/*
 * Signals that the document in one frame has loaded. It gives only the frame id and a main-frame
 * flag, through getters.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * The document in a frame has been loaded.
 */
public class OnDocumentLoadedInFrameMessage extends DataMessage {
  @MessageField
  private long frameId;
  @MessageField
  private boolean mainFrame;

  /**
   * Public so MessageFactory.create can call it by reflection. frameId is 0 and mainFrame is false
   * until the fields are filled.
   */
  public OnDocumentLoadedInFrameMessage(int uid) {
    super(uid);
  }

  public OnDocumentLoadedInFrameMessage(int uid, long frameId, boolean mainFrame) {
    super(uid);
    this.frameId = frameId;
    this.mainFrame = mainFrame;
  }

  public long getFrameId() {
    return frameId;
  }

  public boolean isMainFrame() {
    return mainFrame;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnDocumentLoadedInFrameMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", frameId=").append(frameId);
    sb.append(", mainFrame=").append(mainFrame);
    sb.append('}');
    return sb.toString();
  }
}
