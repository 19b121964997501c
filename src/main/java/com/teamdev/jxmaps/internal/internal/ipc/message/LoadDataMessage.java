/*
 * Carries an inline document to load (its content, MIME type, text encoding, base URL and target
 * frame id) as one data message. MessageType registers this class under the LoadHTML id, so
 * MessageType.from(LoadDataMessage.class) resolves to LoadHTML.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class LoadDataMessage extends DataMessage {

    @MessageField private String data;
    @MessageField private String mimeType;
    @MessageField private String textEncoding;
    @MessageField private String baseURL;
    @MessageField private long frameId;

    /**
     * Sets only the uid and leaves every annotated field null or 0, so getters return those
     * defaults until the fields are filled.
     */
    public LoadDataMessage(int uid) {
        super(uid);
    }

    /**
     * Stores all five values as given, with no checks, so null strings pass through unchanged.
     */
    public LoadDataMessage(int uid, String data, String mimeType, String textEncoding,
                           String baseURL, long frameId) {
        super(uid);
        this.data = data;
        this.mimeType = mimeType;
        this.textEncoding = textEncoding;
        this.baseURL = baseURL;
        this.frameId = frameId;
    }

    public String getData() {
        return data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTextEncoding() {
        return textEncoding;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public long getFrameId() {
        return frameId;
    }

    @Override
    public String toString() {
        // Each string is wrapped in single quotes, so a null field prints as 'null'.
        return "LoadDataMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", data='" + data + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", textEncoding='" + textEncoding + '\'' +
                ", baseURL='" + baseURL + '\'' +
                ", frameId=" + frameId +
                '}';
    }
}
