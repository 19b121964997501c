/*
 * Sets one named property on a JavaScript object within a given context. The value travels as a
 * String, and the outcome is read through isSuccess.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Contains all data that will be sent to set a property of a JavaScript object.
 */
public class JSSetMessage extends DataMessage {

    @MessageField
    private long objectId;
    @MessageField
    private long contextPtr;
    @MessageField
    private String name;
    @MessageField
    private String value;
    @MessageField
    private boolean success;

    /**
     * Called reflectively by MessageFactory.create, so it must remain public. success starts as
     * false here.
     */
    public JSSetMessage(int uid) {
        super(uid);
    }

    /**
     * success is also taken from the caller, so a message can be built with its outcome already
     * filled in.
     */
    public JSSetMessage(int uid, long objectId, long contextPtr, String name, String value, boolean success) {
        super(uid);
        this.objectId = objectId;
        this.contextPtr = contextPtr;
        this.name = name;
        this.value = value;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "JSSetMessage{" +
                "type=" + getType() +
                ", uid = " + getUID() +
                ", objectId=" + objectId +
                ", contextPtr=" + contextPtr +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", success=" + success +
                '}';
    }
}
