/*
 * A header-only message: it adds no payload, so its size is just the CommonMessage header.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class BeforeDisposeBrowserMessage extends CommonMessage {

    public BeforeDisposeBrowserMessage(int uid) {
        super(uid);
    }

    @Override
    public String toString() {
        return "BeforeDisposeBrowserMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                '}';
    }
}
