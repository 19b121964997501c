package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.EventAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps and manages socket connection.
 */
public class SocketConnection {

    private final Socket socket;
    private final List<EventAdapter> listeners;

    /**
     * @return {@code true} if current socket connection is closed and {@code false} if connection is still open.
     */
    public boolean isClosed() {
        // This reflects only a local close(). A peer disconnect leaves it false until close() is
        // called.
        return socket.isClosed();
    }

    /**
     * Closes current socket connection and notifies listeners.
     */
    public void close() {
        // Listeners are notified only by the call that closes the socket. If socket.close()
        // throws, they are not notified.
        if (!isClosed()) {
            try {
                socket.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // Notify listeners that connection was just closed.
            for (EventAdapter listener : getCloseListeners()) {
                // Listeners run in the order they were added.
                listener.onEvent();
            }
        }
    }

    public void addCloseListener(EventAdapter listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCloseListener(EventAdapter listener) {
        listeners.remove(listener);
    }

    /**
     * @return socket connection input stream.
     */
    public InputStream getInputStream() {
        try {
            return socket.getInputStream();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected SocketConnection(Socket socket) {
        this.socket = socket;
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * @return list of close listeners sorted by their add time.
     */
    public List<EventAdapter> getCloseListeners() {
        // Returns a copy, so listeners may remove themselves while being notified.
        return new ArrayList<>(listeners);
    }
}
