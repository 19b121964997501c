package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * ChangeDownloadState message. No payload; only the CommonMessage part is sent.
 */
public class ChangeDownloadStateMessage extends CommonMessage {
    public ChangeDownloadStateMessage(int uid) {
        super(uid);
    }
}
