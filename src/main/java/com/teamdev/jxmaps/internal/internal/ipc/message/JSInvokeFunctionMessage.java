/*
 * Request and reply for calling a JavaScript function. The six-argument constructor fills the call
 * inputs, and a frame id and context pointer are kept alongside the target ids. result and error
 * are only read through their getters, and neither constructor sets them, so both stay null until
 * something fills them.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Contains all data that will be sent to invoke a JavaScript function.
 */
public class JSInvokeFunctionMessage extends DataMessage {

    @MessageField
    private long thisObjectId;
    @MessageField
    private long functionId;
    @MessageField
    private long contextPtr;
    @MessageField
    private long frameId;
    /**
     * All arguments travel as one String, not as an array of values.
     */
    @MessageField
    private String params;
    @MessageField
    private String result;
    @MessageField
    private String error;

    /**
     * MessageFactory.create reaches this constructor through reflection. Every field keeps its
     * default, 0 or null, after it runs.
     */
    public JSInvokeFunctionMessage(int uid) {
        super(uid);
    }

    public JSInvokeFunctionMessage(int uid, long thisObjectId, long functionId, long contextPtr, long frameId, String params) {
        super(uid);
        this.thisObjectId = thisObjectId;
        this.functionId = functionId;
        this.contextPtr = contextPtr;
        this.frameId = frameId;
        this.params = params;
    }

    public String getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "JSInvokeFunctionMessage{" +
                "type=" + getType() +
                ", uid = " + getUID() +
                ", thisObjectId=" + thisObjectId +
                ", functionId=" + functionId +
                ", contextPtr=" + contextPtr +
                ", frameId=" + frameId +
                ", params='" + params + '\'' +
                ", result='" + result + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}
