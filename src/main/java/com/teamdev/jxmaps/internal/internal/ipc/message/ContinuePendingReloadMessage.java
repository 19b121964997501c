/*
 * Carries no payload beyond the shared header, so getDataSize stays 0.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class ContinuePendingReloadMessage extends CommonMessage {

    public ContinuePendingReloadMessage(int uid) {
        super(uid);
    }

    @Override
    public String toString() {
        return "ContinuePendingReloadMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                '}';
    }

}
