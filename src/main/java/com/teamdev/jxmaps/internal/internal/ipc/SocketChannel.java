package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.EventAdapter;
import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.JsException;
import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.internal.SharedMemoryLibrary;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.TaskExecutor;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import javafx.application.Platform;

/**
 * IPC channel class, wrapping socket and shared memory data pipe processes as single data exchange channel.
 *
 * @see ChannelWriter, MessageDispatcher
 */
public final class SocketChannel implements Channel {

    /**
     * Package-visible so ChannelMessageListener logs through it.
     */
    static final Logger logger = Logging.getIpcLogger();

    private final ChannelWriter writer;
    private final SocketConnection connection;
    private final SocketInfo info;
    private final AtomicInteger pendingRequests;
    private final List<MessageListener> listeners;

    /**
     * Message listeners thread executor.
     * Listeners registered in this class will be notified in this queue.
     */
    final TaskExecutor eventThread;

    /**
     * Creates new IPC connection instance wrapping socket connection and memory data pipe.
     */
    public SocketChannel(final SocketConnection connection,
                         final SocketInfo info,
                         final MessageDispatcher dispatcher,
                         final ChannelWriter writer) {
        this.connection = connection;
        this.info = info;
        this.writer = writer;
        // Synchronous callback messages are dispatched here instead of on the receiving thread.
        // The executor is shut down when the connection closes.
        eventThread = TaskExecutor.createCachedExecutor("IPC Events Thread");
        pendingRequests = new AtomicInteger();
        listeners = new CopyOnWriteArrayList<>();
        // This listener routes every incoming message to the channel's own listeners.
        dispatcher.addListener(new ChannelMessageListener(this));
        // Close all threads when socket connection is closed.
        connection.addCloseListener(new EventAdapter() {
            @Override
            public void onEvent() {
                eventThread.shutdown();
            }
        });
    }

    @Override
    public final long getChannelId() {
        return info.getChannelId();
    }

    @Override
    public final long getBrowserId() {
        return info.getBrowserId();
    }

    @Override
    public final boolean isClosed() {
        return connection.isClosed();
    }

    @Override
    public final ChannelType getType() {
        return info.getType();
    }

    @Override
    public final void addListener(final MessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public final void removeListener(final MessageListener listener) {
        listeners.remove(listener);
    }

    public final List<MessageListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    @Override
    public final void stopSending() {
        writer.stopSending();
    }

    @Override
    public final void awaitPendingRequests() {
        // Polls every 25 ms with no timeout. It returns only after every request() has passed its
        // finally block.
        while (pendingRequests.get() != 0) {
            try {
                TimeUnit.MILLISECONDS.sleep(25);
            } catch (InterruptedException ignore) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void send(Message message) {
        // Throws IllegalStateException if the connection is already closed.
        writer.enqueue(message);
    }

    /**
     * Removes existing socket close listener from the list.
     * It will be ignored if no listener found with the given value.
     *
     * @param listener - socket close listener
     */
    private void removeCloseListener(EventAdapter listener) {
        connection.removeCloseListener(listener);
    }

    /**
     * Sends request to the other side of the channel.
     *
     * @param message - request message
     * @param <T>     - message type
     */
    @Override
    public final <T extends Message> T request(final T message) {
        // The latch is released either by the matching response or by the connection closing. A
        // null response afterwards means the connection closed.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<T> response = new AtomicReference<>();
        // When response will be received following listener will be notified.
        final ResponseListener<T> responseListener = new ResponseListener<T>(message) {
            @Override
            public final void onResponse(final T message) {
                response.set(message);
                latch.countDown();
            }
        };

        // If socket connection was closed by any reason then await latch will be finished.
        final EventAdapter closeListener = new EventAdapter() {
            @Override
            public void onEvent() {
                latch.countDown();
            }
        };
        // Add request/response listener.
        this.addListener(responseListener);
        // Add socket close listener.
        this.connection.addCloseListener(closeListener);
        // Increment pending requests.
        pendingRequests.incrementAndGet();
        // Both listeners are registered before send(), so a fast response or close is not missed.
        // The counter is incremented before try, so the finally block always balances it.
        try {
            // Send request.
            send(message);
            // On the JavaFX thread run pending native tasks until the response arrives.
            if (SystemInfo.isMac() && SystemInfo.isJavaFxAvailable() && Platform.isFxApplicationThread()) {
                // On macOS with JavaFX, the FX thread spins here running native pending tasks
                // until the latch is released.
                while (latch.getCount() != 0) {
                    SharedMemoryLibrary.getInstance().runPendingTasks();
                }
            }
            //Wait answer
            Browser.MessageDispatcher.awaitLatch(latch, new JsException("Failed to send message.", new TimeoutException()));
        } finally {
            // Remove listener after message is sent.
            removeListener(responseListener);
            //Remove close connection listener
            removeCloseListener(closeListener);
            // Decrement pending requests.
            pendingRequests.decrementAndGet();
        }
        // Socket connection close should finish latch so this check will run.
        if (null == response.get()) {
            // The latch was released by the close listener, not by a response.
            throw new IllegalStateException("Channel stream was closed before response has been received.");
        } else {
            // Return request response.
            return response.get();
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SocketChannel{");
        sb.append("cid=").append(info.getChannelId());
        sb.append(", bid=").append(info.getBrowserId());
        sb.append(", type=").append(info.getType());
        sb.append('}');
        return sb.toString();
    }


    /**
     * A response is the incoming message whose UID and type both equal the request's.
     */
    abstract static class ResponseListener<T extends Message> implements MessageListener {
        private final Message message;

        protected ResponseListener(final Message request) {
            this.message = request;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void onMessage(final Message message) {
            final boolean uidIsEqual = this.message.getUID() == message.getUID();
            final boolean typeIsEqual = this.message.getType() == message.getType();
            if (uidIsEqual && typeIsEqual) {
                // The cast assumes a message with matching UID and type has the request's class.
                onResponse((T) message);
            }
        }

        public abstract void onResponse(T response);
    }
}
