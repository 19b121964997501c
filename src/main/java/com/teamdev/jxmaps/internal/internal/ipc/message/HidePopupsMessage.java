package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * HidePopups message. No payload; only the CommonMessage part is sent.
 */
public class HidePopupsMessage extends CommonMessage {
    public HidePopupsMessage(int uid) {
        super(uid);
    }
}
