package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * GetCurrentEntryIndex message. No payload; only the CommonMessage part is sent.
 */
public class GetCurrentEntryIndexMessage extends CommonMessage {
    public GetCurrentEntryIndexMessage(int uid) {
        super(uid);
    }
}
