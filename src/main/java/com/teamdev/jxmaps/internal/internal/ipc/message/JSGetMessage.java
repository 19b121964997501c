/*
 * Four message fields: the full constructor sets objectId, contextPtr and name to say what to
 * read, while value is set by no constructor, so getValue returns null on a message built here.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Contains all data that will be sent to get a property of a JavaScript object.
 */
public class JSGetMessage extends DataMessage {

    @MessageField
    private long objectId;
    @MessageField
    private long contextPtr;
    @MessageField
    private String name;
    @MessageField
    private String value;

    public JSGetMessage(int uid) {
        super(uid);
    }

    public JSGetMessage(int uid, long objectId, long contextPtr, String name) {
        super(uid);
        this.objectId = objectId;
        this.contextPtr = contextPtr;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Name and value are single-quoted so an empty string stays visible in the log text; a
        // null value prints as null.
        return "JSGetMessage{" +
                "type=" + getType() +
                ", uid = " + getUID() +
                ", objectId=" + objectId +
                ", contextPtr=" + contextPtr +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
