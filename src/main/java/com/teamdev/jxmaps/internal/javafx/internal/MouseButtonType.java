/*
 * Lists mouse button kinds, each tied to a fixed int code from 1 to 4 that getValue returns.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

public enum MouseButtonType {

    PRIMARY(1), MIDDLE(2), SECONDARY(3), NOBUTTON(4);

    private final int value;

    MouseButtonType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
