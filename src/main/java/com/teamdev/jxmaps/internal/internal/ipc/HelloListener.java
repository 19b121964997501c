package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.IpcHandlerAdapter;
import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnHelloMessage;

import java.net.Socket;

/**
 * Awaits the client's hello message and sets up the channel for the accepted connection.
 */
final class HelloListener implements MessageListener {

    /**
     * Package-visible so DisconnectHandler can reach the server's listeners and close the shared
     * memory.
     */
    final SharedMemory memory;
    final ChannelServer server;

    private MessageDispatcher handshake;
    private Socket socket;

    HelloListener(final ChannelServer server, final MessageDispatcher dispatcher, final Socket socket, final SharedMemory memory) {
        this.server = server;
        this.handshake = dispatcher;
        this.socket = socket;
        this.memory = memory;
    }

    /**
     * Messages other than OnHelloMessage are ignored, and the listener stays registered until a
     * hello arrives.
     */
    @Override
    public void onMessage(final Message message) {
        // If handshake message has been received.
        if (message instanceof OnHelloMessage) {
            final OnHelloMessage hello = (OnHelloMessage) message;
            // Parse handshake message to SocketConnection info object.
            final SocketInfo socketInfo = SocketInfo.parse(hello.getMessage());
            // If parsing fails, no channel is created, yet this listener is still removed
            // afterwards, so later hellos on this dispatcher are ignored.
            if (null != socketInfo) {
                // Set handshake dispatcher socketInfo parameter.
                handshake.setTransport(socketInfo);
                // Create new channel from socket and shared memory connection objects.
                final SocketConnection connection = new SocketConnection(socket);
                // The writer is built first because the channel delegates send() and stopSending()
                // to it.
                final ChannelWriter writer = new ChannelWriter(connection, memory, socketInfo);
                final SocketChannel socketChannel = new SocketChannel(connection, socketInfo, handshake, writer);

                // Notify listeners that channel was just accepted.
                ChannelServer.logger.info("Channel has been accepted: " + socketChannel);
                // Listeners run before the writer thread starts, so anything they send waits in
                // the queue. The disconnect handler is added after the writer's and channel's
                // close listeners, so it is notified last. The checker thread closes the
                // connection when the socket reaches end of stream.
                for (IpcHandlerAdapter listener : server.getListeners()) {
                    listener.onRequest(socketChannel);
                }
                // Add close listener that will be notified when socket connection will be closed.
                // When listener was notified it notifies main adapter.
                connection.addCloseListener(new DisconnectHandler(this, socketChannel));

                // Start to check socket connection termination in a separate thread.
                new Thread(new ConnectionChecker(connection), "Socket Connection Checker " + socketInfo).start();
                // Start to write outgoing messages to the shared memory in a separate thread.
                new Thread(writer, "Memory Writer " + socketInfo).start();
            }
            // Remove SocketConnection handshake message handler of the MessageDispatcher.
            handshake.removeListener(this);
        }
    }
}
