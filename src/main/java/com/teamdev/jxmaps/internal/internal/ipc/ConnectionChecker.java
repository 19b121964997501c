package com.teamdev.jxmaps.internal.internal.ipc;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Notifies close listeners when socket connection is closed.
 * Class waits while open socket connection's input stream will be closed.
 */
public final class ConnectionChecker implements Runnable {

    private final SocketConnection connection;

    /**
     * Creates new checker for the specified connection.
     */
    public ConnectionChecker(SocketConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        final InputStream stream = connection.getInputStream();
        final DataInputStream dataInputStream = new DataInputStream(stream);
        // Incoming bytes are discarded; only end of stream or a read error matters.
        byte[] data = new byte[1];
        try {
            //noinspection StatementWithEmptyBody
            while (-1 != dataInputStream.read(data)) ;
        } catch (Exception ignore) {
        }
        // Runs after end of stream or any exception, and close() then notifies the close
        // listeners.
        connection.close();
    }
}
