package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.internal.internal.ipc.message.Message;

/**
 * request() blocks the caller until the matching response arrives. In SocketChannel, a closed
 * connection ends the wait with IllegalStateException.
 */
public interface MessageSender {

    /**
     * Sends new message to the remote endpoint.
     *
     * @param message - message instance
     */
    void send(Message message);

    /**
     * Sends new request message to the remote endpoint
     * and waits during the time while response will be received.
     *
     * @param request - message instance
     * @param <T>     - message type class
     * @return response message instance
     */
    <T extends Message> T request(T request);
}
