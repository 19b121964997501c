package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.IpcHandlerAdapter;
import com.teamdev.jxmaps.internal.Logging;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * IPC channel server listens for new clients connections,
 * accepts them creating new socket and shared memory for data exchange
 * and notifies listeners.
 * It is a wrapper above Java server socket.
 */
public final class ChannelServer {

    /**
     * Package-visible so HelloListener and DisconnectHandler log to the same IPC logger.
     */
    static final Logger logger = Logging.getIpcLogger();

    private final List<IpcHandlerAdapter> listeners;
    //Represents server socket object
    private ServerSocket serverSocket;

    /**
     * Creates new IPC channel server.
     */
    public ChannelServer() {
        // A copy-on-write list lets listeners be added or removed while the accept loop iterates.
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Add new listener to the list.
     * It will be ignored if the list already contains the same listener.
     *
     * @param listener - listener
     */
    public final void addListener(final IpcHandlerAdapter listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes existing listener from the list.
     * It will be ignored if no listener found with the given value.
     *
     * @param listener - listener
     */
    public final void removeListener(final IpcHandlerAdapter listener) {
        listeners.remove(listener);
    }

    /**
     * Returns a snapshot, so callers iterate without seeing concurrent changes.
     */
    final List<IpcHandlerAdapter> getListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * Returns the port to which the server is listening.
     */
    public final int getPort() {
        // Returns 0 before listen() has created a socket. After listen(0), it reports the port the
        // system picked.
        return null != serverSocket ? serverSocket.getLocalPort() : 0;
    }

    /**
     * Starts listening to the given port.
     *
     * @param port - port
     */
    public final void listen(int port) {
        // If server is already running then return.
        if (isRunning()) {
            return;
        }
        try {
            serverSocket = new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IpcException("Failed to create socket at port: " + port, e);
        }
        // Notify listeners that server was just opened.
        for (IpcHandlerAdapter listener : getListeners()) {
            listener.onOpen();
        }
        // Server runs in endless loop until it closed.
        while (true) {
            // Each client gets its own callback, shared memory and handshake dispatcher.
            final SharedMemoryCallback callback = new SharedMemoryCallback();
            final Socket socketConnection;
            final SharedMemory sharedMemory;
            try {
                // Wait for a new client connection.
                socketConnection = serverSocket.accept();
                // Create new shared memory connection with a generated name.
                final String sharedMemoryName = SharedMemoryNameGenerator.generate();
                logger.info("Shared Memory Name: " + sharedMemoryName);
                sharedMemory = new SharedMemory(sharedMemoryName, callback);
            } catch (IOException e) {
                // Thrown by server socket to notify that it was just closed.
                if (!serverSocket.isClosed()) {
                    // An IOException after stop() closed the socket is normal shutdown and makes
                    // listen() return. Otherwise it is a real failure.
                    throw new IpcException("Failed to accept client connection.", e);
                }
                return;
            }
            // Create SocketConnection handshake message dispatcher.
            final MessageDispatcher handshake = new MessageDispatcher(callback);
            // Await client's OnHelloMessage message.
            // Add listener to receive handshake messages.
            handshake.addListener(new HelloListener(this, handshake, socketConnection, sharedMemory));
            // Send shared memory connection data to the client.
            try {
                // The hello listener is already registered, since the client can answer only after
                // reading this data. A write failure drops only this client; the server keeps
                // accepting.
                socketConnection.getOutputStream().write(sharedMemory.getConnectionData());
            } catch (IOException e) {
                logger.log(Level.WARNING, "Failed to send connection data.", e);
                sharedMemory.close();
                try {
                    socketConnection.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    public final boolean isRunning() {
        return !(null == serverSocket || serverSocket.isClosed());
    }

    /**
     * Stops the server.
     */
    public final void stop() {
        // Calling stop() on a server that is not running does nothing.
        if (!isRunning()) {
            return;
        }
        logger.info("Stopping Server...");
        try {
            // Closing the socket makes the blocked accept() in listen() throw, which ends the
            // loop.
            serverSocket.close();
        } catch (IOException e) {
            throw new IpcException("Failed to close socket connection.", e);
        }
        logger.info("Stopping Server... [DONE]");
    }
}
