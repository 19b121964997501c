package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.EventAdapter;
import com.teamdev.jxmaps.IpcHandlerAdapter;

/**
 * This handler listens for connection was closed and notifies server adapter.
 */
final class DisconnectHandler extends EventAdapter {

    private Channel channel;
    private HelloListener owner;

    DisconnectHandler(final HelloListener owner, final Channel channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public final void onEvent() {
        try {
            // Notify listeners that channel was just closed.
            ChannelServer.logger.info("Channel has been disconnected: " + channel);
            for (IpcHandlerAdapter listener : owner.server.getListeners()) {
                listener.onResponse(channel);
            }
        } finally {
            // finally ensures the shared memory is released even if a listener throws.
            owner.memory.close();
        }
    }
}
