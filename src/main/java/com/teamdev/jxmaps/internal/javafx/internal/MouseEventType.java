/*
 * Lists mouse event kinds, each tied to a fixed int code from 500 for MOUSE_CLICKED up to 506 for
 * MOUSE_DRAGGED.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

public enum MouseEventType {

    MOUSE_CLICKED(500), MOUSE_PRESSED(501), MOUSE_RELEASED(502),
    MOUSE_MOVED(503), MOUSE_ENTERED(504), MOUSE_EXITED(505), MOUSE_DRAGGED(506);

    private final int value;

    MouseEventType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
