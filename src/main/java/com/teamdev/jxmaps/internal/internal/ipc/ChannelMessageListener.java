package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;

import java.util.logging.Level;

/**
 * This class is responsible to dispatch events and pass messages to listeners of the channel.
 */
final class ChannelMessageListener implements MessageListener {

    private SocketChannel channel;

    ChannelMessageListener(final SocketChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void onMessage(final Message message) {
        // Callback messages that are also synchronous go to the event thread. All others are
        // dispatched on the calling thread.
        final MessageType type = message.getType();
        // Synchronous callback messages are dispatched on the channel's event thread.
        if (type.isCallback() && type.isSynchronous()) {
            // Add new event task to the events thread queue.
            // Task will notify listeners about new message.
            channel.eventThread.execute(new Runnable() {
                public final void run() {
                    dispatch(message);
                }
            });
        } else {
            // Otherwise notify listeners in current thread.
            dispatch(message);
        }
    }

    /**
     * A listener that throws is logged and does not stop the rest from running.
     */
    private void dispatch(final Message message) {
        // Respond to message listener if was registered in the channel.
        for (MessageListener listener : channel.getListeners()) {
            try {
                listener.onMessage(message);
            } catch (Exception e) {
                String msg = "Failed to process message.";
                channel.logger.log(Level.SEVERE, msg, e);
            }
        }
        // Send message back if it is synchronous.
        if (message.getType().isSynchronous()) {
            // The same object is sent back, so changes made by listeners travel with it. This
            // throws if the channel has closed.
            channel.send(message);
        }
    }
}
