/*
 * Maps mouse-button indexes -1 through 2 to constants; from returns the constant with a given
 * index, or null for any other value such as 3.
 */
package com.teamdev.jxmaps.internal.swing.internal;

/**
 * Utility class to map mouse buttons indexes.
 */

public enum WebButton {
    ButtonNone(-1),
    ButtonLeft(0),
    ButtonMiddle(1),
    ButtonRight(2);

    private final int value;

    WebButton(int value) {
        this.value = value;
    }

    public static WebButton from(int index) {
        for (WebButton w : values()) {
            if (w.value == index) {
                return w;
            }
        }
        return null;
    }
}
