/*
 * Describes a provisional load that failed. It carries the frame id, a main-frame flag, the
 * validated URL, an error code and an error description, all set once and read through getters.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * A frame has failed a provisional load.
 */
public class OnDidFailProvisionalLoadMessage extends DataMessage {
  @MessageField
  private long frameId;
  @MessageField
  private boolean mainFrame;
  @MessageField
  private String validatedURL;
  @MessageField
  private int errorCode;
  @MessageField
  private String errorDescription;

  /**
   * MessageFactory.create builds instances through this public int constructor. Every payload
   * field stays at its default until filled.
   */
  public OnDidFailProvisionalLoadMessage(int uid) {
    super(uid);
  }

  /**
   * Takes the fields in declaration order after uid. validatedURL and errorDescription are both
   * Strings, so passing them in swapped positions would still compile.
   */
  public OnDidFailProvisionalLoadMessage(int uid, long frameId, boolean mainFrame,
                                         String validatedURL, int errorCode,
                                         String errorDescription) {
    super(uid);
    this.frameId = frameId;
    this.mainFrame = mainFrame;
    this.validatedURL = validatedURL;
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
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

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorDescription() {
    return errorDescription;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnDidFailProvisionalLoadMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", frameId=").append(frameId);
    sb.append(", mainFrame=").append(mainFrame);
    sb.append(", validatedURL='").append(validatedURL).append('\'');
    sb.append(", errorCode=").append(errorCode);
    sb.append(", errorDescription='").append(errorDescription).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
