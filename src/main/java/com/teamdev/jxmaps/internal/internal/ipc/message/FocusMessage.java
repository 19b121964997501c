/*
 * A message with no data beyond the uid given to CommonMessage.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class FocusMessage extends CommonMessage {
    public FocusMessage(int uid) {
        super(uid);
    }
}
