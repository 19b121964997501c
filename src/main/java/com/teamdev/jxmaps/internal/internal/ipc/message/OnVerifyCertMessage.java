/*
 * Holds certificate data and a host name, read through getters, plus two int result values,
 * resultFlags and resultCode, filled through setters after construction. The only constructor
 * takes a uid, so the two strings start null and both ints start at 0 until a setter writes them.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class OnVerifyCertMessage extends DataMessage {
  @MessageField
  private String certData;
  @MessageField
  private String hostName;
  @MessageField
  private int resultFlags;
  @MessageField
  private int resultCode;

  /**
   * All four fields keep Java defaults here.
   */
  public OnVerifyCertMessage(int uid) {
    super(uid);
  }

  public String getCertData() {
    return certData;
  }

  public String getHostName() {
    return hostName;
  }

  public int getResultFlags() {
    return resultFlags;
  }

  public void setResultFlags(int resultFlags) {
    this.resultFlags = resultFlags;
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnVerifyCertMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", certData=").append(certData);
    sb.append(", hostName=").append(hostName);
    sb.append(", resultFlags=").append(resultFlags);
    sb.append(", resultCode=").append(resultCode);
    sb.append('}');
    return sb.toString();
  }
}
