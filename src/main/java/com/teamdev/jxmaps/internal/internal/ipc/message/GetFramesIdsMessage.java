package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * GetFramesIds message. No payload; only the CommonMessage part is sent.
 */
public class GetFramesIdsMessage extends CommonMessage {
    public GetFramesIdsMessage(int uid) {
        super(uid);
    }
}
