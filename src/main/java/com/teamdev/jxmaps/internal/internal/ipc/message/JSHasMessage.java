/*
 * An IPC message that asks whether a property exists. The three-argument constructor fills
 * objectId and name for the request. hasKey is read back through isHasKey and is false until
 * something fills it.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Asks whether a JavaScript object has a property. The answer is carried in hasKey.
 */
public class JSHasMessage extends DataMessage {
    @MessageField private long objectId;
    @MessageField private String name;
    @MessageField private boolean hasKey;

    /**
     * MessageFactory.create calls this constructor by reflection, so it must stay public and keep
     * its single int parameter.
     */
    public JSHasMessage(int uid) {
        super(uid);
    }

    public JSHasMessage(int uid, long objectId, String name) {
        super(uid);
        this.objectId = objectId;
        this.name = name;
    }

    public boolean isHasKey() {
        return hasKey;
    }

    @Override
    public String toString() {
        return "JSHasMessage{" +
                "type=" + getType() +
                ", uid = " + getUID() +
                ", objectId=" + objectId +
                ", name='" + name + '\'' +
                ", hasKey=" + hasKey +
                '}';
    }
}
