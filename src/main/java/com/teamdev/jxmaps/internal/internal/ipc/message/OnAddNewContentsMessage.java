/*
 * Carries a channel id, the initial bounds and a window-open disposition for new contents, under a
 * synchronous callback id (518). The disposition is stored as an int and mapped back to the nested
 * enum by ordinal, falling back to UNKNOWN.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.awt.Rectangle;

public class OnAddNewContentsMessage extends DataMessage {
    /**
     * The constants are looked up by ordinal, so their order must match the int sent as
     * disposition.
     */
    public enum WindowOpenDisposition {
        UNKNOWN,
        SUPPRESS_OPEN,
        CURRENT_TAB,
        SINGLETON_TAB,
        NEW_FOREGROUND_TAB,
        NEW_BACKGROUND_TAB,
        NEW_POPUP,
        NEW_WINDOW,
        SAVE_TO_DISK,
        OFF_THE_RECORD,
        IGNORE_ACTION
    }

    @MessageField private int channelId;
    @MessageField private Rectangle initialBounds;
    @MessageField private int disposition;

    public OnAddNewContentsMessage(int uid) {
        super(uid);
    }

    public OnAddNewContentsMessage(int uid, int channelId, Rectangle rectangle, int disposition) {
        super(uid);
        this.channelId = channelId;
        // The rectangle is kept by reference, while the getter below returns a copy.
        this.initialBounds = rectangle;
        this.disposition = disposition;
    }

    public int getChannelId() {
        return channelId;
    }

    public Rectangle getInitialBounds() {
        // The Rectangle copy constructor gives callers their own instance, so changing it leaves
        // the stored bounds untouched.
        return new Rectangle(initialBounds);
    }

    public WindowOpenDisposition getDisposition() {
        // There are 11 constants, so disposition 3 gives SINGLETON_TAB and 11 or more gives
        // UNKNOWN.
        if (WindowOpenDisposition.values().length > disposition) {
            return WindowOpenDisposition.values()[disposition];
        }
        return WindowOpenDisposition.UNKNOWN;
    }

    @Override
    public String toString() {
        return "OnAddNewContentsMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", initialBounds=" + initialBounds +
                ", disposition=" + disposition +
                '}';
    }
}
