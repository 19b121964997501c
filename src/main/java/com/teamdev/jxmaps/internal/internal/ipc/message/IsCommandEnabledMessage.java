package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * IsCommandEnabled message. No payload; only the CommonMessage part is sent.
 */
public class IsCommandEnabledMessage extends CommonMessage {
    public IsCommandEnabledMessage(int uid) {
        super(uid);
    }
}
