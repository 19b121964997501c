/*
 * Carries one key event as three ints and a text string, all passed by position to the full
 * constructor and read back unchanged through getters; the class does not interpret eventType,
 * nativeKeyCode or modifiers.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * A key event of the browser frame.
 */
public class OnKeyEventMessage extends DataMessage {
  @MessageField
  private int eventType;
  @MessageField
  private int nativeKeyCode;
  @MessageField
  private int modifiers;
  @MessageField
  private String text;

  public OnKeyEventMessage(int uid) {
    super(uid);
  }

  /**
   * eventType, nativeKeyCode and modifiers are all int, so swapping two of them still compiles.
   */
  public OnKeyEventMessage(int uid, int eventType, int nativeKeyCode, int modifiers,
                           String text) {
    super(uid);
    this.eventType = eventType;
    this.nativeKeyCode = nativeKeyCode;
    this.modifiers = modifiers;
    this.text = text;
  }

  public int getEventType() {
    return eventType;
  }

  public int getNativeKeyCode() {
    return nativeKeyCode;
  }

  public int getModifiers() {
    return modifiers;
  }

  public String getText() {
    return text;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnKeyEventMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", eventType=").append(eventType);
    sb.append(", nativeKeyCode=").append(nativeKeyCode);
    sb.append(", modifiers=").append(modifiers);
    // Only text is quoted, so an empty text prints as '' and a null one as 'null'.
    sb.append(", text='").append(text).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
