/*
 * Pairs a requestId with a success flag; both are fixed at construction and only read back. The
 * uid-only constructor leaves requestId 0 and success false.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Reports that a print request has finished, and whether it succeeded.
 */
public class OnPrintingDoneMessage extends DataMessage {

    @MessageField
    private int requestId;

    @MessageField
    private boolean success;

    public OnPrintingDoneMessage(int uid) {
        super(uid);
    }

    public OnPrintingDoneMessage(int uid, int requestId, boolean success) {
        super(uid);
        this.requestId = requestId;
        this.success = success;
    }

    public int getRequestId() {
        return requestId;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // Built by string concatenation rather than a StringBuilder; a failed request 7 prints as
        // "requestId=7, success=false".
        return "OnPrintingDoneMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", requestId=" + requestId +
                ", success=" + success +
                '}';
    }
}
