/*
 * Describes a mouse event by type, x and y position, button and click count, and keeps a handled
 * flag written through setHandled. The event fields are read through getters, and handled has no
 * getter.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Asks whether a mouse event of the browser frame is handled. The answer is written to handled
 * through its setter.
 */
public class OnHandleMouseEventMessage extends DataMessage {
  @MessageField
  private int eventType;
  /**
   * x and y are plain ints with no range check, so any value is kept as given.
   */
  @MessageField
  private int x;
  @MessageField
  private int y;
  @MessageField
  private int button;
  @MessageField
  private int clickCount;
  @MessageField
  private boolean handled;

  public OnHandleMouseEventMessage(int uid) {
    super(uid);
  }

  /**
   * Arguments follow field order. eventType, x, y, button and clickCount are all ints, so a
   * swapped pair compiles silently.
   */
  public OnHandleMouseEventMessage(int uid, int eventType, int x, int y, int button,
                                   int clickCount, boolean handled) {
    super(uid);
    this.eventType = eventType;
    this.x = x;
    this.y = y;
    this.button = button;
    this.clickCount = clickCount;
    this.handled = handled;
  }

  public int getEventType() {
    return eventType;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getButton() {
    return button;
  }

  public int getClickCount() {
    return clickCount;
  }

  /**
   * handled starts as false from the uid-only constructor. This is the only way to change it after
   * construction.
   */
  public void setHandled(boolean handled) {
    this.handled = handled;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnHandleMouseEventMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", eventType=").append(eventType);
    sb.append(", x=").append(x);
    sb.append(", y=").append(y);
    sb.append(", button=").append(button);
    sb.append(", clickCount=").append(clickCount);
    sb.append(", handled=").append(handled);
    sb.append('}');
    return sb.toString();
  }
}
