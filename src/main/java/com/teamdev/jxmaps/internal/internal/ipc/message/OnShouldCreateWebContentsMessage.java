/*
 * Holds a frame name and a target URL, read through getters, plus one answer flag, shouldCreate,
 * which is the only field with a setter.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Asks whether new web contents may be created for a frame and URL. The answer is written to
 * shouldCreate through its setter.
 */
public class OnShouldCreateWebContentsMessage extends DataMessage {
  @MessageField
  private String frameName;
  @MessageField
  private String targetURL;
  @MessageField
  private boolean shouldCreate;

  /**
   * shouldCreate starts false here, so the answer is no until setShouldCreate(true) is called.
   */
  public OnShouldCreateWebContentsMessage(int uid) {
    super(uid);
  }

  public OnShouldCreateWebContentsMessage(int uid, String frameName, String targetURL,
                                          boolean shouldCreate) {
    super(uid);
    this.frameName = frameName;
    this.targetURL = targetURL;
    this.shouldCreate = shouldCreate;
  }

  public String getFrameName() {
    return frameName;
  }

  public String getTargetURL() {
    return targetURL;
  }

  /**
   * There is no getter for shouldCreate in this class; toString is the only place here that reads
   * it.
   */
  public void setShouldCreate(boolean shouldCreate) {
    this.shouldCreate = shouldCreate;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnShouldCreateWebContentsMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    // frameName and targetURL print unquoted, so a null prints as null.
    sb.append(", frameName=").append(frameName);
    sb.append(", targetURL=").append(targetURL);
    sb.append(", shouldCreate=").append(shouldCreate);
    sb.append('}');
    return sb.toString();
  }
}
