package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * JSGetKeys message. No payload; only the CommonMessage part is sent.
 */
public class JSGetKeysMessage extends CommonMessage {
    public JSGetKeysMessage(int uid) {
        super(uid);
    }
}
