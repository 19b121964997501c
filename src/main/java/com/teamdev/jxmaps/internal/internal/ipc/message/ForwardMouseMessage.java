package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * The payload is nine ints (36 bytes), when (8 bytes) and modifiers (4 bytes), so 48 bytes.
 */
public class ForwardMouseMessage extends DataMessage {

    /**
     * Type of mouse event.
     */
    @MessageField
    private int eventType;

    /**
     * X position of mouse in component coordinate system.
     */
    @MessageField
    private int x;

    /**
     * Y position of mouse in component coordinate system.
     */
    @MessageField
    private int y;

    /**
     * X position of mouse in global coordinate system.
     */
    @MessageField
    private int globalX;

    /**
     * Y position of mouse in global coordinate system.
     */
    @MessageField
    private int globalY;

    /**
     * X position of mouse in window coordinate system.
     */
    @MessageField
    private int windowX;

    /**
     * Y position of mouse in window coordinate system.
     */
    @MessageField
    private int windowY;

    /**
     * Indicates which, if any, of the mouse buttons has changed state.
     */
    @MessageField
    private int button;

    /**
     * Number of mouse clicks associated with the event.
     */
    @MessageField
    private int clickCount;

    /**
     * Indicates when the event was generated as number of milliseconds.
     */
    @MessageField
    private long when;

    /**
     * Mask for mouse button and/or keyboard modifiers.
     */
    @MessageField
    private int modifiers;

    /**
     * The fields stay at their defaults until deserialize fills them.
     */
    public ForwardMouseMessage(int uid) {
        super(uid);
    }

    /**
     * The arguments follow field order. Three coordinate pairs differ only in origin, and passing
     * them in the wrong order still compiles.
     */
    public ForwardMouseMessage(int uid, int eventType, int x, int y, int globalX, int globalY, int windowX, int windowY, int button, int clickCount, long when, int modifiers) {
        super(uid);
        this.eventType = eventType;
        this.x = x;
        this.y = y;
        this.globalX = globalX;
        this.globalY = globalY;
        this.windowX = windowX;
        this.windowY = windowY;
        this.button = button;
        this.clickCount = clickCount;
        this.when = when;
        this.modifiers = modifiers;
    }

    public int getEventType() {
        return eventType;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getGlobalX() {
        return globalX;
    }

    public int getGlobalY() {
        return globalY;
    }

    public int getWindowX() {
        return windowX;
    }

    public int getWindowY() {
        return windowY;
    }

    public int getButton() {
        return button;
    }

    public int getClickCount() {
        return clickCount;
    }

    public long getWhen() {
        return when;
    }

    public int getModifiers() {
        return modifiers;
    }

    @Override
    public String toString() {
        return "ForwardMouseMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", eventType=" + eventType +
                ", x=" + x +
                ", y=" + y +
                ", globalX=" + globalX +
                ", globalY=" + globalY +
                ", windowX=" + windowX +
                ", windowY=" + windowY +
                ", button=" + button +
                ", clickCount=" + clickCount +
                ", when=" + when +
                ", modifiers=" + modifiers +
                '}';
    }
}
