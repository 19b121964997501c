/*
 * A data message whose four int message fields hold the frame's position and size; the uid-only
 * constructor leaves all four at zero, and toString lists them after type and uid.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * The browser frame has moved: its position on screen and its size.
 */
public class FrameMovedMessage extends DataMessage {

    @MessageField
    private int x;
    @MessageField
    private int y;
    @MessageField
    private int width;
    @MessageField
    private int height;

    public FrameMovedMessage(int uid) {
        super(uid);
    }

    /**
     * Width and height are not checked, so zero or negative sizes are stored as given.
     */
    public FrameMovedMessage(int uid, int x, int y, int width, int height) {
        super(uid);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "FrameMovedMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
