package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * GetTextContent message. No payload; only the CommonMessage part is sent.
 */
public class GetTextContentMessage extends CommonMessage {
    public GetTextContentMessage(int uid) {
        super(uid);
    }
}
