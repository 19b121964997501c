package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * GetNodeSibling message. No payload; only the CommonMessage part is sent.
 */
public class GetNodeSiblingMessage extends CommonMessage {
    public GetNodeSiblingMessage(int uid) {
        super(uid);
    }
}
