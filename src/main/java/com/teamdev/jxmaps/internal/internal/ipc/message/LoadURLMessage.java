/*
 * Describes a URL load into a frame, optionally with extra request headers and a POST body.
 * MessageType registers the class under the LoadURL id (6), an output value below 500.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.util.Arrays;

public class LoadURLMessage extends DataMessage {

    @MessageField private String url;
    @MessageField private long frameId;
    @MessageField private String extraHeaders;
    @MessageField private byte[] postData;

    public LoadURLMessage(int uid) {
        super(uid);
    }

    /**
     * Leaves extraHeaders and postData null, which toString prints as 'null' and null.
     */
    public LoadURLMessage(int uid, String url, long frameId) {
        super(uid);
        this.url = url;
        this.frameId = frameId;
    }

    public LoadURLMessage(int uid, String url, long frameId, String extraHeaders, byte[] postData) {
        super(uid);
        this.url = url;
        this.frameId = frameId;
        this.extraHeaders = extraHeaders;
        // The byte array is kept by reference, and getPostData hands back that same array, so
        // later writes by either side show up in the message.
        this.postData = postData;
    }

    public String getURL() {
        return url;
    }

    public long getFrameId() {
        return frameId;
    }

    public String getExtraHeaders() {
        return extraHeaders;
    }

    public byte[] getPostData() {
        return postData;
    }

    @Override
    public String toString() {
        // Arrays.toString lists every byte, so a large POST body makes this string long.
        return "LoadURLMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", url='" + url + '\'' +
                ", frameId=" + frameId +
                ", extraHeaders='" + extraHeaders + '\'' +
                ", postData=" + Arrays.toString(postData) +
                '}';
    }
}
