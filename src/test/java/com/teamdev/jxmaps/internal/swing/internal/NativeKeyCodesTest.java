/*
 * Checks NativeKeyCodes in both directions for three keys whose AWT and native codes differ. Each
 * key is mapped with toNativeKeyCode at the standard location, then back with toJavaKeyCode.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * Keys whose AWT code differs from the native (Windows virtual-key) code are mapped both ways.
 */
class NativeKeyCodesTest {

    private final NativeKeyCodes keyCodes = new NativeKeyCodes();

    @Test
    void mapsKeysWhoseCodesDifferBothWays() {
        // Each row is {AWT code, native code}. For example, VK_DELETE is 127 in AWT but 0x2E
        // natively, and VK_ENTER is 10 but 0x0D.
        int[][] javaAndNative = {
            {KeyEvent.VK_ENTER, 0x0D},
            {KeyEvent.VK_DELETE, 0x2E},
            {KeyEvent.VK_COMMA, 0xBC},
        };
        for (int[] codes : javaAndNative) {
            assertEquals(codes[1],
                         keyCodes.toNativeKeyCode(codes[0], KeyEvent.KEY_LOCATION_STANDARD));
            assertEquals(codes[0], keyCodes.toJavaKeyCode(codes[1]));
        }
    }
}
