package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * JSRemove message. No payload; only the CommonMessage part is sent.
 */
public class JSRemoveMessage extends CommonMessage {
    public JSRemoveMessage(int uid) {
        super(uid);
    }
}
