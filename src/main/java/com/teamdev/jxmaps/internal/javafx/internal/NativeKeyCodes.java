package com.teamdev.jxmaps.internal.javafx.internal;

import javafx.scene.input.KeyCode;

/**
 * Converts between JavaFX key codes and the native ones through the Swing table, since a JavaFX
 * key code's value is the AWT key code.
 */
class NativeKeyCodes {

  private final com.teamdev.jxmaps.internal.swing.internal.NativeKeyCodes keyCodes =
      new com.teamdev.jxmaps.internal.swing.internal.NativeKeyCodes();

  int toNativeKeyCode(KeyCode keyCode) {
    return keyCodes.toNativeKeyCode(keyCode.getCode(), java.awt.event.KeyEvent.KEY_LOCATION_STANDARD);
  }

  /**
   * A native code with no JavaFX key code gives KeyCode.UNDEFINED.
   */
  KeyCode toJavaKeyCode(int nativeKeyCode) {
    int javaKeyCode = keyCodes.toJavaKeyCode(nativeKeyCode);
    for (KeyCode keyCode : KeyCode.values()) {
      if (keyCode.getCode() == javaKeyCode) {
        return keyCode;
      }
    }
    return KeyCode.UNDEFINED;
  }
}
