/*
 * Wraps one native shared memory connection held by SharedMemoryLibrary: the constructor creates
 * it, getConnectionData gives the bytes the server writes to the client socket, write sends
 * serialized messages, and close releases it, while a static counter tracks open connections.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.internal.SharedMemoryLibrary;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

/**
 * Wrapper on opaque shared memory library object.
 */
public class SharedMemory {

    private static final Logger logger = Logging.getIpcLogger();
    private static final AtomicInteger connectionCount = new AtomicInteger(0);
    private final long connectionId;

    public SharedMemory(String name, SharedMemoryCallback callback) {
        // The callback goes to the library, which passes incoming packets to it.
        connectionId = SharedMemoryLibrary.getInstance().createConnection(name, 0xFFFF, callback);
        logger.info("IPC connection has been established. Connection ID: " + connectionId);
        // The id is logged before this check, so a zero id is still logged before the exception.
        if (connectionId == 0) {
            throw new IllegalStateException("Failed to allocate shared memory.");
        }
        // Counted only after successful creation; close decrements it.
        connectionCount.incrementAndGet();
    }

    public byte[] getConnectionData() {
        return SharedMemoryLibrary.getInstance().getIpcInitData(connectionId);
    }

    public void write(byte[] data) {
        SharedMemoryLibrary.getInstance().sendData(connectionId, data);
    }

    public void close() {
        SharedMemoryLibrary.getInstance().closeConnection(connectionId);
        logger.info("IPC connection has been closed. Connection ID: " + connectionId);
        logger.info("Pending IPC connections: " + connectionCount.decrementAndGet());
    }
}
