/*
 * Tracks the state of one download and keeps it in step with update messages that arrive on an IPC
 * channel. The constructor fills every field from an initial snapshot, then registers an inner
 * handler on the channel. The handler passes OnDownloadUpdated messages to onDownloadUpdated. That
 * method drops messages with another id, overwrites the whole state, and submits one task per
 * registered ReadyCheck to the item's own single-thread executor. When an update reports
 * completion or cancellation, the item tears down its channel listener and its executor.
 */
package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.IpcBridge;
import com.teamdev.jxmaps.MessageHandler;
import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.FileHolder;
import com.teamdev.jxmaps.internal.ReadyCheck;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnDownloadUpdatedMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementation of {@link FileHolder} interface which allows to
 * interact with downloading item.
 */
public final class DownloadItemImpl implements FileHolder {
    /**
     * Matched against each message's id, so that several downloads can share one channel.
     */
    private final int id;
    private final String url;
    private final String mimeType;
    private final Channel channel;
    /**
     * Each item owns its own event thread, which is created here and shut down only when an update
     * reports completion or cancellation.
     */
    private final TaskExecutor executor;
    /**
     * The same handler instance is kept so that it can later be removed from the channel it was
     * added to.
     */
    private final MessageListener listener;
    /**
     * The update loop iterates over an ArrayList copy of this list, so it works on a snapshot
     * taken at the moment of the update.
     */
    private final List<ReadyCheck> listeners;
    /**
     * The fields from here down hold the latest snapshot, and every matching update overwrites all
     * of them together.
     */
    private boolean paused;
    private boolean canceled;
    private boolean completed;
    private long currentSpeed;
    private long totalBytes;
    private long receivedBytes;
    private int percentComplete;
    private File destinationFile;

    /**
     * Initializes the downloading item controller.
     */
    public DownloadItemImpl(
        Browser browser, Channel channel, Channel browserChannel,
        File destinationFile,
        int percentComplete, long receivedBytes, long totalBytes,
        long currentSpeed,
        boolean isPaused, boolean isCanceled, boolean isCompleted,
        String mimeType, String url, int id) {
        this.channel = channel;
        this.executor = TaskExecutor
            .createSingleThreadExecutor("Download Item Events Thread");
        this.destinationFile = destinationFile;
        this.percentComplete = percentComplete;
        this.receivedBytes = receivedBytes;
        this.totalBytes = totalBytes;
        this.currentSpeed = currentSpeed;
        this.paused = isPaused;
        this.canceled = isCanceled;
        this.completed = isCompleted;
        this.mimeType = mimeType;
        this.url = url;
        this.id = id;
        // Registration comes last so that listeners, executor and state are already set if a
        // message is dispatched right after the handler is added.
        this.listeners = new CopyOnWriteArrayList<>();
        this.listener = new DownloadMessageHandler();
        this.channel.addListener(this.listener);
    }

    /**
     * Called when download is updated.
     *
     * @param message - event
     */
    public final void onDownloadUpdated(OnDownloadUpdatedMessage message) {
        // An update for another download leaves this item untouched, and its listeners get no
        // task.
        if (id != message.getID()) {
            return;
        }
        this.completed = message.isCompleted();
        this.paused = message.isPaused();
        this.canceled = message.isCanceled();
        this.currentSpeed = message.getCurrentSpeed();
        this.percentComplete = message.getPercentComplete();
        this.receivedBytes = message.getReceivedBytes();
        this.totalBytes = message.getTotalBytes();
        // The path comes from the message. new File throws NullPointerException on a null path
        // string, so setFile's own null check is never reached from here.
        setFile(new File(message.getDestinationFile()));
        final IpcBridge bridge = new IpcBridge(this);
        Runnable task;
        // One task is submitted per listener in the snapshot. The single thread runs them in the
        // order they were submitted. With three listeners, three tasks are queued.
        for (final ReadyCheck listener : new ArrayList<>(listeners)) {
            task = new Runnable() {
                @Override
                public final void run() {
                }
            };
            executor.execute(task);
        }
        // A completed or canceled download gets no more updates. Listeners are dropped, the
        // handler is detached from the channel and the event thread is shut down, so the item no
        // longer holds channel resources.
        if (this.completed || this.canceled) {
            listeners.clear();
            this.channel.removeListener(this.listener);
            this.executor.shutdown();
        }
    }

    public final int getId() {
        return id;
    }

    @Override
    public final File getFile() {
        return destinationFile;
    }

    /**
     * Any non-null file is accepted, whether or not it exists. A null argument throws
     * IllegalArgumentException.
     */
    @Override
    public final void setFile(File file) {
        if (file == null) {
            throw new IllegalArgumentException(
                "The destinationFile cannot be null.");
        }
        this.destinationFile = file;
    }

    @Override
    public final String toString() {
        return new StringBuilder("DownloadItem{").append("id=").append(id)
            .append(", url='").append(url).append('\'')
            .append(", isPaused=").append(paused)
            .append(", isCanceled=").append(canceled)
            .append(", isCompleted=").append(completed)
            .append(", currentSpeed=").append(currentSpeed)
            .append(", totalBytes=").append(totalBytes)
            .append(", receivedBytes=").append(receivedBytes)
            .append(", percentComplete=").append(percentComplete)
            .append(", destinationFile=").append(destinationFile)
            .append(", mimeType='").append(mimeType).append('\'').append('}')
            .toString();
    }

    /**
     * Bridges the channel to the enclosing item. It is created only in the constructor and is
     * detached once the download ends.
     */
    final class DownloadMessageHandler extends MessageHandler {
        private DownloadItemImpl owner;

        private DownloadMessageHandler() {
            this.owner = DownloadItemImpl.this;
        }

        @Override
        public final void onMessage(Message message) {
            // Any other message type is ignored. The cast relies on the OnDownloadUpdated type tag
            // belonging to an OnDownloadUpdatedMessage.
            if (message.getType() == MessageType.OnDownloadUpdated)
                owner.onDownloadUpdated((OnDownloadUpdatedMessage)message);
        }
    }
}
