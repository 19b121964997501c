/*
 * Adds no fields, so only the type and uid header identify the request.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class CancelPendingReloadMessage extends CommonMessage {

    public CancelPendingReloadMessage(int uid) {
        super(uid);
    }

    @Override
    public String toString() {
        return "CancelPendingReloadMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                '}';
    }

}
