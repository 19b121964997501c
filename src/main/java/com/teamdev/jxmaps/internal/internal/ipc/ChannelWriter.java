package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.EventAdapter;
import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.internal.MessageFilterLogger;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import com.teamdev.jxmaps.internal.internal.ipc.message.NonBlockingMessage;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * Pipe sender is responsible for serializing IPC message instance into binary array and send it to the shared memory.
 *
 * @see Channel
 */
public final class ChannelWriter implements Runnable {

    /**
     * The cast requires the IPC logger to be a MessageFilterLogger, or class initialization fails.
     */
    private static final MessageFilterLogger logger = (MessageFilterLogger) Logging.getIpcLogger();

    private final SharedMemory memory;
    private final BlockingQueue<Message> queue;
    private final SocketConnection connection;
    private final AtomicBoolean stopped;
    private final SocketInfo info;

    /**
     * Creates new IPC connection pipe sender.
     */
    public ChannelWriter(final SocketConnection connection, final SharedMemory memory, final SocketInfo info) {
        this.connection = connection;
        this.memory = memory;
        this.info = info;
        this.stopped = new AtomicBoolean();
        this.queue = new LinkedBlockingQueue<>();
        // Notify queue that it have to shutdown.
        connection.addCloseListener(new EventAdapter() {
            @Override
            public void onEvent() {
                // A run() blocked in take() wakes on this marker, sees the closed connection and
                // leaves the loop.
                queue.add(new PoisonMessage());
            }
        });
    }

    /**
     * One-way switch: nothing resets the flag once set.
     */
    public final void stopSending() {
        stopped.set(true);
    }

    /**
     * Puts packet into the queue.
     */
    public void enqueue(Message message) {
        // Sending on a closed connection is an error, unlike sending after stopSending().
        if (connection.isClosed()) {
            throw new IllegalStateException("Failed to send message. Channel is already closed. " + message);
        }
        // If pipe sender was stopped.
        if (stopped.get()) {
            // If new message is new request or non-blocking message.
            if (message.getType().isCallback() || message instanceof NonBlockingMessage) {
                // Put message into the queue.
                queue.add(message);
            }
            // While stopped, every other message is discarded silently.
            return;
        }
        // Otherwise put message into the queue.
        queue.add(message);
    }

    @Override
    public void run() {
        // Proceed only if channel is open.
        if (connection.isClosed()) {
            return;
        }
        // The loop ends when the connection closes, a write fails or the thread is interrupted.
        while (!connection.isClosed()) {
            // Initialize message.
            Message message = null;
            try {
                // Blocks thread until new message is available in the queue.
                message = queue.take();
            } catch (InterruptedException ignore) {
                // The interrupt flag is restored, and the writer stops; the connection is then
                // closed below.
                Thread.currentThread().interrupt();
                break;
            }
            // Skip poison and missing messages; the loop ends once the connection is closed.
            if (message instanceof PoisonMessage || null == message) {
                continue;
            }
            // Only message types for which isLogged returns true are logged.
            if (logger.isLoggable(Level.INFO) && logger.isLogged(message.getType())) {
                logger.info("WRITE: " + message + ", " + info);
            }
            try {
                // The buffer is sized exactly by getSize(), and serialize() must fill it.
                final byte[] data = new byte[message.getSize()];
                message.serialize(data);
                memory.write(data);
            } catch (Exception e) {
                String msg = "Unexpected error in channel writer.";
                logger.log(Level.SEVERE, msg, e);
                // Any serialization or write failure ends the loop, and the connection is then
                // closed below.
                break;
            }
        }
        // Unsent messages are discarded. close() notifies the close listeners only if the socket
        // was still open.
        queue.clear();
        connection.close();
    }

    /**
     * A wake-up marker that run() skips before calling any method, so every method throws.
     */
    static final class PoisonMessage implements Message {

        @Override
        public int getUID() {
            throw new UnsupportedOperationException();
        }

        @Override
        public MessageType getType() {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void serialize(byte[] data) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void deserialize(byte[] data) {
            throw new UnsupportedOperationException();
        }
    }
}
