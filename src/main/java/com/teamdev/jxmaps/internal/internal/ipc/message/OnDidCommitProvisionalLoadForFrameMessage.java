/*
 * Notifies that a frame committed a provisional load. It carries the frame id, whether it is the
 * main frame, and the committed URL. Getters expose each value, and nothing mutates them.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * A frame has committed a provisional load of a URL.
 */
public class OnDidCommitProvisionalLoadForFrameMessage extends DataMessage {
  @MessageField
  private long frameId;
  @MessageField
  private boolean mainFrame;
  @MessageField
  private String url;

  /**
   * MessageFactory.create invokes this constructor reflectively. frameId starts at 0, mainFrame at
   * false and url at null.
   */
  public OnDidCommitProvisionalLoadForFrameMessage(int uid) {
    super(uid);
  }

  public OnDidCommitProvisionalLoadForFrameMessage(int uid, long frameId, boolean mainFrame,
                                                   String url) {
    super(uid);
    this.frameId = frameId;
    this.mainFrame = mainFrame;
    this.url = url;
  }

  public long getFrameId() {
    return frameId;
  }

  public boolean isMainFrame() {
    return mainFrame;
  }

  public String getURL() {
    return url;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnDidCommitProvisionalLoadForFrameMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", frameId=").append(frameId);
    sb.append(", mainFrame=").append(mainFrame);
    // The URL is quoted in the output, so a null value shows as url='null'.
    sb.append(", url='").append(url).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
