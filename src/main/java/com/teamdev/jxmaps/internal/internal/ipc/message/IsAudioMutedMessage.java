package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * IsAudioMuted message. No payload; only the CommonMessage part is sent.
 */
public class IsAudioMutedMessage extends CommonMessage {
    public IsAudioMutedMessage(int uid) {
        super(uid);
    }
}
