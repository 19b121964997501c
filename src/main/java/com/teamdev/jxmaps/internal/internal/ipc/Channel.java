package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.MessageListener;

/**
 * Represents full-duplex data exchange channel between Main, Render or Browser process.
 */
public interface Channel extends MessageSender {

    long getChannelId();

    long getBrowserId();

    boolean isClosed();

    ChannelType getType();

    /**
     * Adds new message listener to the list.
     * It will be ignored if the list already contains the same listener.
     *
     * @param listener - message listener
     */
    void addListener(MessageListener listener);

    /**
     * Removes existing message listener from the list.
     * It will be ignored if no listener found with the given value.
     *
     * @param listener - message listener
     */
    void removeListener(MessageListener listener);

    /**
     * In SocketChannel, after this only callback and non-blocking messages are queued, and other
     * sends are dropped without error.
     */
    void stopSending();

    /**
     * Blocks until no request() call is still waiting for its response.
     */
    void awaitPendingRequests();
}
