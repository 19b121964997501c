/*
 * Carries one keyboard event: its type, a key code, a system-key flag, the character, a time in
 * milliseconds and a modifier mask. DataMessage serializes all six fields at fixed widths, 4 + 4 +
 * 1 + 2 + 8 + 4 = 23 bytes, so the size never depends on the values. The constructor's isSystemKey
 * parameter is stored in the systemKey field that isSystemKey() returns.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class ForwardKeyboardMessage extends DataMessage {

    /**
     * Type of keyboard event.
     */
    @MessageField
    private int eventType;

    /**
     * Keyboard key code (Windows based).
     */
    @MessageField
    private int windowsKeyCode;

    /**
     * Whether the key is a system key.
     */
    @MessageField
    private boolean systemKey;

    /**
     * Unicode character.
     */
    @MessageField
    private char keyChar;

    /**
     * Indicates when the event was generated as number of milliseconds.
     */
    @MessageField
    private long when;

    /**
     * Mask for keyboard modifiers.
     */
    @MessageField
    private int modifiers;

    /**
     * Leaves every field zero or false until deserialize fills it from received bytes.
     */
    public ForwardKeyboardMessage(int uid) {
        super(uid);
    }

    /**
     * keyChar is a single UTF-16 code unit and is sent as 2 bytes.
     */
    public ForwardKeyboardMessage(int uid, int eventType, int windowsKeyCode, boolean isSystemKey, char keyChar, long when, int modifiers) {
        super(uid);
        this.eventType = eventType;
        this.windowsKeyCode = windowsKeyCode;
        this.systemKey = isSystemKey;
        this.keyChar = keyChar;
        this.when = when;
        this.modifiers = modifiers;
    }

    public int getEventType() {
        return eventType;
    }

    public int getWindowsKeyCode() {
        return windowsKeyCode;
    }

    public boolean isSystemKey() {
        return systemKey;
    }

    public char getKeyChar() {
        return keyChar;
    }

    public long getWhen() {
        return when;
    }

    public int getModifiers() {
        return modifiers;
    }

    @Override
    public String toString() {
        return "ForwardKeyboardMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", eventType=" + eventType +
                ", windowsKeyCode=" + windowsKeyCode +
                ", systemKey=" + systemKey +
                ", keyChar=" + keyChar +
                ", when=" + when +
                ", modifiers=" + modifiers +
                '}';
    }
}
