/*
 * Modifier and mouse-button flags, one bit each from 64 (2^6) up to 4096 (2^12), so several
 * combine into one int with bitwise OR.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

public enum KeyModifiers {

  SHIFT_DOWN_MASK(64),
  CTRL_DOWN_MASK(128),
  META_DOWN_MASK(256),
  ALT_DOWN_MASK(512),
  LEFT_BUTTON_MASK(1024),
  MIDDLE_BUTTON_MASK(2048),
  RIGHT_BUTTON_MASK(4096);

  private final int value;

  private KeyModifiers(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
