package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * GetSelectedText message. No payload; only the CommonMessage part is sent.
 */
public class GetSelectedTextMessage extends CommonMessage {
    public GetSelectedTextMessage(int uid) {
        super(uid);
    }
}
