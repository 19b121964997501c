/*
 * Holds one string, message, beside the uid and type that DataMessage supplies; this class only
 * returns it from getMessage and prints it in toString.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Handshake message carrying the text that describes the new channel.
 */
public class OnHelloMessage extends DataMessage {
  @MessageField
  private String message;

  /**
   * Leaves message null, which toString prints as 'null'.
   */
  public OnHelloMessage(int uid) {
    super(uid);
  }

  public OnHelloMessage(int uid, String message) {
    super(uid);
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnHelloMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", message='").append(message).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
