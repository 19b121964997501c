package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * GetHTML message. No payload; only the CommonMessage part is sent.
 */
public class GetHTMLMessage extends CommonMessage {
    public GetHTMLMessage(int uid) {
        super(uid);
    }
}
