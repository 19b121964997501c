package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * InsertChildNode message. No payload; only the CommonMessage part is sent.
 */
public class InsertChildNodeMessage extends CommonMessage {
    public InsertChildNodeMessage(int uid) {
        super(uid);
    }
}
