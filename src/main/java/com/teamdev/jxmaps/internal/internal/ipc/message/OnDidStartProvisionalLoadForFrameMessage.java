/*
 * Reports that a frame began a provisional load. It carries the frame id, the parent frame id, a
 * main-frame flag, the validated URL, and whether an error page is being loaded. Values are set at
 * construction or when the fields are filled, and are read through getters only.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * A frame has started a provisional load of a URL.
 */
public class OnDidStartProvisionalLoadForFrameMessage extends DataMessage {
  @MessageField
  private long frameId;
  /**
   * parentFrameId is a separate long from frameId. Nothing here ties it to mainFrame, so for a
   * main frame it holds whatever the sender puts there.
   */
  @MessageField
  private long parentFrameId;
  @MessageField
  private boolean mainFrame;
  @MessageField
  private String validatedURL;
  @MessageField
  private boolean errorPage;

  public OnDidStartProvisionalLoadForFrameMessage(int uid) {
    super(uid);
  }

  /**
   * frameId and parentFrameId are adjacent longs, so swapping them compiles without any warning.
   */
  public OnDidStartProvisionalLoadForFrameMessage(int uid, long frameId, long parentFrameId,
                                                  boolean mainFrame, String validatedURL,
                                                  boolean errorPage) {
    super(uid);
    this.frameId = frameId;
    this.parentFrameId = parentFrameId;
    this.mainFrame = mainFrame;
    this.validatedURL = validatedURL;
    this.errorPage = errorPage;
  }

  public long getFrameId() {
    return frameId;
  }

  public long getParentFrameId() {
    return parentFrameId;
  }

  public boolean isMainFrame() {
    return mainFrame;
  }

  public String getValidatedURL() {
    return validatedURL;
  }

  public boolean isErrorPage() {
    return errorPage;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnDidStartProvisionalLoadForFrameMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", frameId=").append(frameId);
    sb.append(", parentFrameId=").append(parentFrameId);
    sb.append(", mainFrame=").append(mainFrame);
    sb.append(", validatedURL='").append(validatedURL).append('\'');
    sb.append(", errorPage=").append(errorPage);
    sb.append('}');
    return sb.toString();
  }
}
