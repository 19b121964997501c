package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Contains all data that should be send when popup should be disposed for particular uid.
 */
public class DisposePopupMessage extends CommonMessage {

    /**
     * Extends CommonMessage, not DataMessage, so annotated fields would never be serialized here.
     */
    public DisposePopupMessage(int uid) {
        super(uid);
    }

    @Override
    public String toString() {
        return "DisposePopupMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                '}';
    }
}
