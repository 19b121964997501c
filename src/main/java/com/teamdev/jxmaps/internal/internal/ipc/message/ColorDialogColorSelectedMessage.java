package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * ColorDialogColorSelected message. No payload; only the CommonMessage part is sent.
 */
public class ColorDialogColorSelectedMessage extends CommonMessage {
    public ColorDialogColorSelectedMessage(int uid) {
        super(uid);
    }
}
