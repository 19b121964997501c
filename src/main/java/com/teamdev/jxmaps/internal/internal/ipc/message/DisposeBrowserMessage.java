/*
 * A message with no data of its own beyond CommonMessage's type and uid, marked with the
 * NonBlockingMessage interface.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class DisposeBrowserMessage extends CommonMessage implements NonBlockingMessage {

    public DisposeBrowserMessage(int uid) {
        super(uid);
    }

    @Override
    public String toString() {
        return "DisposeBrowserMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                '}';
    }
}
