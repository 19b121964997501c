/*
 * Key event kinds, each with a fixed integer code: 400 typed, 401 pressed, 402 released.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

public enum KeyEventType {

  KEY_PRESSED(401),
  KEY_RELEASED(402),
  KEY_TYPED(400);

  private final int value;

  private KeyEventType(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
