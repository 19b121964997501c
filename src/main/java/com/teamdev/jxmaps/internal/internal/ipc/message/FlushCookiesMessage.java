/*
 * A message with no data beyond the uid given to CommonMessage.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class FlushCookiesMessage extends CommonMessage {
    public FlushCookiesMessage(int uid) {
        super(uid);
    }
}
