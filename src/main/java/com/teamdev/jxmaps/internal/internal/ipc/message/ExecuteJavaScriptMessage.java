/*
 * Carries a frame id, a script and whether a return value is wanted, plus a returnValue string
 * that no constructor sets. All four fields go through DataMessage. While returnValue is null, its
 * size counts only the 4-byte length prefix. After deserialize it holds whatever string the
 * received bytes carry.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Contains all data that will be send to execute java script in browser.
 */
public class ExecuteJavaScriptMessage extends DataMessage {

    @MessageField
    private long frameId;
    @MessageField
    private String javaScript;
    @MessageField
    private boolean hasReturnValue;
    @MessageField
    private String returnValue;

    public ExecuteJavaScriptMessage(int uid) {
        super(uid);
    }

    public ExecuteJavaScriptMessage(int uid, long frameId, String javaScript) {
        // Defaults to not asking for a return value.
        this(uid, frameId, javaScript, false);
    }

    public ExecuteJavaScriptMessage(int uid, long frameId, String javaScript, boolean hasReturnValue) {
        super(uid);
        this.frameId = frameId;
        this.javaScript = javaScript;
        this.hasReturnValue = hasReturnValue;
    }

    public long getFrameID() {
        return frameId;
    }

    public String getJavaScript() {
        return javaScript;
    }

    public boolean shouldReturnValue() {
        return hasReturnValue;
    }

    /**
     * Null on a message built by the constructors until deserialize assigns it from received
     * bytes.
     */
    public String getReturnValue() {
        return returnValue;
    }

    @Override
    public String toString() {
        return "ExecuteJavaScriptMessage{" +
                "type=" + getType() +
                ", uid = " + getUID() +
                ", frameId=" + frameId +
                ", javaScript='" + javaScript + '\'' +
                ", hasReturnValue=" + hasReturnValue +
                ", returnValue='" + returnValue + '\'' +
                '}';
    }
}
