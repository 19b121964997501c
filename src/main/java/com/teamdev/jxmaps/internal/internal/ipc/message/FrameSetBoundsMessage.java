/*
 * A data message with four int message fields for the frame's bounds; values are stored without
 * checks, and the class has no getters, so they are read back only through toString.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * New bounds of the browser frame: position in the window and size.
 */
public class FrameSetBoundsMessage extends DataMessage {

    @MessageField
    private int x;
    @MessageField
    private int y;
    @MessageField
    private int width;
    @MessageField
    private int height;

    /**
     * Leaves x, y, width and height at zero; the five-argument constructor sets all four.
     */
    public FrameSetBoundsMessage(int uid) {
        super(uid);
    }

    public FrameSetBoundsMessage(int uid, int x, int y, int width, int height) {
        super(uid);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "FrameSetBoundsMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
