package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * JSNewObject message. No payload; only the CommonMessage part is sent.
 */
public class JSNewObjectMessage extends CommonMessage {
    public JSNewObjectMessage(int uid) {
        super(uid);
    }
}
