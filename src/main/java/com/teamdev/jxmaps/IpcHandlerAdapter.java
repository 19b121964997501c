package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.internal.ipc.Channel;

/**
 * Handler whose methods do nothing by default.
 */
public abstract class IpcHandlerAdapter {
    /**
     * The empty defaults let subclasses override only the callbacks they need.
     */
    public void onOpen() {
    }

    public void onRequest(Channel channel) {
    }

    public void onResponse(Channel channel) {
    }
}
