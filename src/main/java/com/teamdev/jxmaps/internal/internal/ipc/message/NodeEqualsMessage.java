/*
 * Holds two node pointers and a boolean result for a node-equality check, registered under the
 * NodeEquals id (135). The result field stays false unless the four-argument constructor sets it.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class NodeEqualsMessage extends DataMessage {
    @MessageField private long firstNodePtr;
    @MessageField private long secondNodePtr;
    @MessageField private boolean result;

    public NodeEqualsMessage(int uid) {
        super(uid);
    }

    /**
     * Leaves result false, so a message built this way reports false from getResult.
     */
    public NodeEqualsMessage(int uid, long firstNodePtr, long secondNodePtr) {
        super(uid);
        this.firstNodePtr = firstNodePtr;
        this.secondNodePtr = secondNodePtr;
    }

    /**
     * Sets all three fields, including the comparison outcome.
     */
    public NodeEqualsMessage(int uid, long firstNodePtr, long secondNodePtr, boolean result) {
        super(uid);
        this.firstNodePtr = firstNodePtr;
        this.secondNodePtr = secondNodePtr;
        this.result = result;
    }

    public long getFirstNodePtr() {
        return firstNodePtr;
    }

    public long getSecondNodePtr() {
        return secondNodePtr;
    }

    /**
     * Returns false for messages built through the uid-only or three-argument constructors.
     */
    public boolean getResult() {
        return result;
    }

    @Override
    public String toString() {
        // This format uses "uid = " with spaces, unlike the "uid=" used by other messages.
        return "NodeEqualsMessage{" +
                "type=" + getType() +
                ", uid = " + getUID() +
                ", firstNodePtr=" + firstNodePtr +
                ", secondNodePtr=" + secondNodePtr +
                ", result=" + result +
                '}';
    }
}
