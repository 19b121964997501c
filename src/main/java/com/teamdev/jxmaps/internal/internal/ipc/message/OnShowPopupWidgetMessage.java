/*
 * Pairs a channelId with the popup rectangle. The constructor stores the given Rectangle itself,
 * while getPopupBounds hands out a fresh copy on each call.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.awt.Rectangle;

/**
 * Asks to show a popup widget that has its own channel, at the given bounds.
 */
public class OnShowPopupWidgetMessage extends DataMessage {

    @MessageField private int channelId;
    @MessageField private Rectangle popupBounds;

    public OnShowPopupWidgetMessage(int uid) {
        super(uid);
    }

    public OnShowPopupWidgetMessage(int uid, int channelId, Rectangle popupBounds) {
        super(uid);
        this.channelId = channelId;
        this.popupBounds = popupBounds;
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Copying keeps callers from changing the stored bounds. With the uid-only constructor
     * popupBounds is null, and this copy throws NullPointerException.
     */
    public Rectangle getPopupBounds() {
        return new Rectangle(popupBounds);
    }

    @Override
    public String toString() {
        return "OnShowPopupWidgetMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", channelId=" + channelId +
                ", popupBounds=" + popupBounds +
                '}';
    }
}
