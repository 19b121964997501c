package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Forwards a mouse wheel event to the browser.
 */
public class ForwardMouseWheelMessage extends DataMessage {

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
     * Type of scrolling.
     */
    @MessageField
    private int scrollType;

    /**
     * Vertical scroll amount.
     */
    @MessageField
    private int deltaY;

    /**
     * Horizontal scroll amount.
     */
    @MessageField
    private int deltaX;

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
     * Indicates whether the Shift key is down.
     */
    @MessageField
    private boolean shiftDown;

    /**
     * Type of the device that generated the wheel event.
     */
    @MessageField
    private int wheelDeviceType;

    public ForwardMouseWheelMessage(int uid) {
        super(uid);
    }

    public ForwardMouseWheelMessage(int uid, int x, int y, int globalX, int globalY, int windowX, int windowY, int scrollType, int deltaY, int deltaX, long when, int modifiers, boolean shiftDown, int wheelDeviceType) {
        super(uid);
        this.x = x;
        this.y = y;
        this.globalX = globalX;
        this.globalY = globalY;
        this.windowX = windowX;
        this.windowY = windowY;
        this.scrollType = scrollType;
        this.deltaY = deltaY;
        this.deltaX = deltaX;
        this.when = when;
        this.modifiers = modifiers;
        this.shiftDown = shiftDown;
        this.wheelDeviceType = wheelDeviceType;
    }

    @Override
    public String toString() {
        return "ForwardMouseWheelMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", x=" + x +
                ", y=" + y +
                ", globalX=" + globalX +
                ", globalY=" + globalY +
                ", windowX=" + windowX +
                ", windowY=" + windowY +
                ", scrollType=" + scrollType +
                ", deltaY=" + deltaY +
                ", deltaX=" + deltaX +
                ", when=" + when +
                ", modifiers=" + modifiers +
                ", shiftDown=" + shiftDown +
                ", wheelDeviceType=" + wheelDeviceType +
                '}';
    }
}
