package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.internal.ipc.Channel;

import java.util.EventListener;

/**
 * Event listener whose handlers do nothing by default.
 */
public abstract class IpcListenerAdapter implements EventListener {
    /**
     * The empty defaults let subclasses override only the callbacks they need.
     */
    public void onRequest(Channel channel) {
    }

    public void onResponse(Channel channel) {
    }
}
