package com.teamdev.jxmaps.internal.swing.internal;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts between AWT key codes, modifiers and event types and the native ones, whose key codes
 * are Windows virtual-key codes. Most AWT key codes (letters, digits, F1-F12, the numpad, the
 * arrows, Tab, Space, Escape and the other control keys) have the same value natively; only the
 * keys in the table differ. JavaFX key codes have the AWT values, so the JavaFX view uses this
 * table too.
 */
public class NativeKeyCodes {

    private static final Map<Integer, Integer> nativeKeyCodes = new HashMap<Integer, Integer>();
    private static final Map<Integer, Integer> javaKeyCodes = new HashMap<Integer, Integer>();

    private static final int VK_LWIN = 0x5B;
    private static final int VK_RWIN = 0x5C;

    static {
        map(KeyEvent.VK_ENTER, 0x0D);
        map(KeyEvent.VK_DELETE, 0x2E);
        map(KeyEvent.VK_INSERT, 0x2D);
        map(KeyEvent.VK_PRINTSCREEN, 0x2C);
        map(KeyEvent.VK_HELP, 0x2F);
        // Both Meta (the Mac Command key) and Windows are a Windows key natively (the right one
        // is chosen by key location). Both native codes map back to Meta.
        map(KeyEvent.VK_META, VK_LWIN);
        map(KeyEvent.VK_WINDOWS, VK_LWIN);
        javaKeyCodes.put(VK_RWIN, KeyEvent.VK_META);
        map(KeyEvent.VK_CONTEXT_MENU, 0x5D);

        map(KeyEvent.VK_SEMICOLON, 0xBA);
        map(KeyEvent.VK_EQUALS, 0xBB);
        map(KeyEvent.VK_COMMA, 0xBC);
        map(KeyEvent.VK_MINUS, 0xBD);
        map(KeyEvent.VK_PERIOD, 0xBE);
        map(KeyEvent.VK_SLASH, 0xBF);
        map(KeyEvent.VK_BACK_QUOTE, 0xC0);
        map(KeyEvent.VK_OPEN_BRACKET, 0xDB);
        map(KeyEvent.VK_BACK_SLASH, 0xDC);
        map(KeyEvent.VK_CLOSE_BRACKET, 0xDD);
        map(KeyEvent.VK_QUOTE, 0xDE);

        // F13-F24 follow F12 natively.
        for (int i = 0; i < 12; i++) {
            map(KeyEvent.VK_F13 + i, 0x7C + i);
        }

        // The numpad arrows (NumLock off) are the plain arrows natively. Only this direction is
        // mapped: the native arrows are the AWT arrows.
        nativeKeyCodes.put(KeyEvent.VK_KP_LEFT, KeyEvent.VK_LEFT);
        nativeKeyCodes.put(KeyEvent.VK_KP_UP, KeyEvent.VK_UP);
        nativeKeyCodes.put(KeyEvent.VK_KP_RIGHT, KeyEvent.VK_RIGHT);
        nativeKeyCodes.put(KeyEvent.VK_KP_DOWN, KeyEvent.VK_DOWN);
    }

    /**
     * Maps both ways. When two AWT codes share a native code, the first one mapped is the one the
     * native code maps back to.
     */
    private static void map(int javaKeyCode, int nativeKeyCode) {
        nativeKeyCodes.put(javaKeyCode, nativeKeyCode);
        if (!javaKeyCodes.containsKey(nativeKeyCode)) {
            javaKeyCodes.put(nativeKeyCode, javaKeyCode);
        }
    }

    /**
     * Returns the native (Windows virtual-key) code of an AWT key code. The key location only
     * tells the right Windows key from the left one. A code missing from the table is returned
     * unchanged.
     */
    public int toNativeKeyCode(int javaKeyCode, int keyLocation) {
        Integer nativeKeyCode = nativeKeyCodes.get(javaKeyCode);
        if (nativeKeyCode == null) {
            return javaKeyCode;
        }
        if (nativeKeyCode == VK_LWIN && keyLocation == KeyEvent.KEY_LOCATION_RIGHT) {
            return VK_RWIN;
        }
        return nativeKeyCode;
    }

    /**
     * The inverse of {@link #toNativeKeyCode(int, int)}. A code missing from the table is returned
     * unchanged.
     */
    public int toJavaKeyCode(int nativeKeyCode) {
        Integer javaKeyCode = javaKeyCodes.get(nativeKeyCode);
        return javaKeyCode != null ? javaKeyCode : nativeKeyCode;
    }

    /**
     * Decodes the native modifier bits (1 shift, 2 ctrl, 4 alt, 8 meta) into the AWT extended
     * modifier masks. Other bits are ignored.
     */
    public int toJavaModifiers(int nativeModifiers) {
        int modifiers = 0;
        if ((nativeModifiers & 1) != 0) {
            modifiers |= InputEvent.SHIFT_DOWN_MASK;
        }
        if ((nativeModifiers & 2) != 0) {
            modifiers |= InputEvent.CTRL_DOWN_MASK;
        }
        if ((nativeModifiers & 4) != 0) {
            modifiers |= InputEvent.ALT_DOWN_MASK;
        }
        if ((nativeModifiers & 8) != 0) {
            modifiers |= InputEvent.META_DOWN_MASK;
        }
        return modifiers;
    }

    /**
     * The native side echoes the AWT key event ids the widgets send (KEY_TYPED, KEY_PRESSED,
     * KEY_RELEASED), so they are returned as they are. Any other value throws.
     */
    public int toJavaEventType(int nativeEventType) {
        if (nativeEventType != KeyEvent.KEY_TYPED && nativeEventType != KeyEvent.KEY_PRESSED
            && nativeEventType != KeyEvent.KEY_RELEASED) {
            throw new IllegalArgumentException("Unsupported event type: " + nativeEventType);
        }
        return nativeEventType;
    }
}
