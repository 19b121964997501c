/*
 * A query message with a long frameId and a boolean result, both message fields; the uid-only
 * constructor leaves them at 0 and false, and only result has a getter.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Asks whether a frame exists. The answer is carried in result.
 */
public class IsFrameExistsMessage extends DataMessage {
    @MessageField private long frameId;
    @MessageField private boolean result;

    public IsFrameExistsMessage(int uid) {
        super(uid);
    }

    /**
     * The result argument is stored too, so the answer field can be set at construction.
     */
    public IsFrameExistsMessage(int uid, long frameId, boolean result) {
        super(uid);
        this.frameId = frameId;
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "IsFrameExistsMessage{" +
                "type=" + getType() +
                ", uid = " + getUID() +
                ", frameId=" + frameId +
                ", result=" + result +
                '}';
    }
}
