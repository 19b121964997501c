/*
 * Signals that a frame finished loading. It carries the frame id, whether it is the main frame,
 * and the validated URL, each exposed by a getter.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * A frame has finished loading.
 */
public class OnDidFinishLoadMessage extends DataMessage {
  @MessageField
  private long frameId;
  @MessageField
  private boolean mainFrame;
  @MessageField
  private String validatedURL;

  /**
   * Invoked reflectively by MessageFactory.create. mainFrame defaults to false, so an unfilled
   * message reads as a sub-frame.
   */
  public OnDidFinishLoadMessage(int uid) {
    super(uid);
  }

  public OnDidFinishLoadMessage(int uid, long frameId, boolean mainFrame, String validatedURL) {
    super(uid);
    this.frameId = frameId;
    this.mainFrame = mainFrame;
    this.validatedURL = validatedURL;
  }

  public long getFrameId() {
    return frameId;
  }

  public boolean isMainFrame() {
    return mainFrame;
  }

  public String getValidatedURL() {
    return validatedURL;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnDidFinishLoadMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", frameId=").append(frameId);
    sb.append(", mainFrame=").append(mainFrame);
    // validatedURL is quoted, so a null value prints as 'null'.
    sb.append(", validatedURL='").append(validatedURL).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
