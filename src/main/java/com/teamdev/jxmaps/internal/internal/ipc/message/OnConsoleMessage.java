/*
 * Carries one console entry to Java. level and lineNumber are ints, and the message text and
 * sourceId are Strings. All four are exposed through getters only.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * A console message of the page: its level, line number, text and source.
 */
public class OnConsoleMessage extends DataMessage {
  @MessageField
  private int level;
  @MessageField
  private int lineNumber;
  @MessageField
  private String message;
  @MessageField
  private String sourceId;

  /**
   * Used reflectively by MessageFactory.create, so it must stay public with a single int
   * parameter.
   */
  public OnConsoleMessage(int uid) {
    super(uid);
  }

  public OnConsoleMessage(int uid, int level, int lineNumber, String message, String sourceId) {
    super(uid);
    this.level = level;
    this.lineNumber = lineNumber;
    this.message = message;
    this.sourceId = sourceId;
  }

  public int getLevel() {
    return level;
  }

  public int getLineNumber() {
    return lineNumber;
  }

  public String getMessage() {
    return message;
  }

  public String getSourceId() {
    return sourceId;
  }

  @Override
  public String toString() {
    // Builds the text with a StringBuilder. Quoted Strings show null as 'null', and level is
    // printed as the raw int rather than a name.
    final StringBuilder sb = new StringBuilder();
    sb.append("OnConsoleMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", level=").append(level);
    sb.append(", lineNumber=").append(lineNumber);
    sb.append(", message='").append(message).append('\'');
    sb.append(", sourceId='").append(sourceId).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
