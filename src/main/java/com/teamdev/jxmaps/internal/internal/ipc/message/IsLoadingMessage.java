package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * IsLoading message. No payload; only the CommonMessage part is sent.
 */
public class IsLoadingMessage extends CommonMessage {
    public IsLoadingMessage(int uid) {
        super(uid);
    }
}
