/*
 * Describes a key event by its type, native key code, modifiers and text, and holds a handled flag
 * that a handler sets through setHandled. The event fields have getters only, while handled has
 * only a setter.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Asks whether a key event of the browser frame is handled. The answer is written to handled
 * through its setter.
 */
public class OnHandleKeyEventMessage extends DataMessage {
  @MessageField
  private int eventType;
  @MessageField
  private int nativeKeyCode;
  @MessageField
  private int modifiers;
  @MessageField
  private String text;
  @MessageField
  private boolean handled;

  public OnHandleKeyEventMessage(int uid) {
    super(uid);
  }

  /**
   * handled is also taken here, so a message can start out already marked as handled.
   */
  public OnHandleKeyEventMessage(int uid, int eventType, int nativeKeyCode, int modifiers,
                                 String text, boolean handled) {
    super(uid);
    this.eventType = eventType;
    this.nativeKeyCode = nativeKeyCode;
    this.modifiers = modifiers;
    this.text = text;
    this.handled = handled;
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

  /**
   * The only mutator in the class. It writes handled on this same object, so the new value is
   * present wherever the message is read afterwards.
   */
  public void setHandled(boolean handled) {
    this.handled = handled;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnHandleKeyEventMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", eventType=").append(eventType);
    sb.append(", nativeKeyCode=").append(nativeKeyCode);
    sb.append(", modifiers=").append(modifiers);
    sb.append(", text=").append(text);
    sb.append(", handled=").append(handled);
    sb.append('}');
    return sb.toString();
  }
}
