package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.internal.MessageFilterLogger;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

/**
 * Turns raw packets from the shared-memory callback into messages and passes each one to every
 * registered listener.
 */
public final class MessageDispatcher {
    private static final MessageFilterLogger logger =
            (MessageFilterLogger) Logging.getIpcLogger();
    private final MessageSerializer serializer = new MessageSerializer();
    private final List<MessageListener> listeners =
            new CopyOnWriteArrayList<MessageListener>();
    /**
     * Used only in log text; it is null until setTransport is called.
     */
    private SocketInfo transport;

    /**
     * Creates new MessageDispatcher that receives packets from the specified callback.
     */
    public MessageDispatcher(SharedMemoryCallback callback) {
        callback.setPacketHandler(new PacketHandler() {
            @Override
            public void handle(byte[] packet) {
                Message message = serializer.deserialize(packet, packet.length);
                // A read message is logged only at INFO level and only when isLogged returns
                // true for its type.
                if (logger.isLoggable(Level.INFO) && logger.isLogged(message.getType())) {
                    logger.info("READ:  " + message + ", " + transport);
                }

                // Dispatch
                List<MessageListener> listenersCopy = new ArrayList<MessageListener>(listeners);
                // The listener set is fixed for this message, so listeners added or removed during
                // dispatch take effect from the next packet.
                for (MessageListener listener : listenersCopy) {
                    // A listener's Exception is logged and does not stop the remaining listeners;
                    // an Error still propagates.
                    try {
                        listener.onMessage(message);
                    } catch (Exception e) {
                        logger.log(Level.SEVERE, "Failed to process message: " + message, e);
                    }
                }
            }
        });
    }

    public void setTransport(SocketInfo transport) {
        this.transport = transport;
    }

    /**
     * Registers message listener unless it is already registered.
     *
     * @param messageListener message listener to add
     */
    public void addListener(MessageListener messageListener) {
        // Duplicates are detected with equals().
        if (!listeners.contains(messageListener)) {
            listeners.add(messageListener);
        }
    }

    /**
     * Remove message listener.
     *
     * @param messageListener message listener to remove
     */
    public void removeListener(MessageListener messageListener) {
        listeners.remove(messageListener);
    }
}
