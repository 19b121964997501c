/*
 * Mouse event kinds with fixed integer codes 0 to 6, converted both ways by getValue and from.
 */
package com.teamdev.jxmaps.internal.internal;

public enum MouseEventType {
    PRESS(0),
    RELEASE(1),
    MOVE(2),
    ENTER(3),
    EXIT(4),
    CONTEXT_MENU(5),
    WHEEL(6);

    private final int value;

    MouseEventType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Linear scan over the constants; a code with no match, such as 7 or -1, returns null instead
     * of throwing.
     */
    public static MouseEventType from(int value) {
        for(MouseEventType eventType : values()) {
            if(eventType.value == value) {
                return eventType;
            }
        }
        return null;
    }
}
