/*
 * Carries an update for a download: its id, target file, progress numbers and three state flags,
 * exposed by getters with no setters. It repeats the progress and flag fields of
 * OnBeforeDownloadMessage but has no url or mimeType, so those two cannot be read from an update.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Callback reporting the new state of a download.
 */
public class OnDownloadUpdatedMessage extends DataMessage {

    @MessageField private int id;
    @MessageField private String destinationFile;
    /**
     * percentComplete is its own int and is not derived here from receivedBytes and totalBytes.
     * For 300 of 1200 bytes the getter returns 25 only if the sender sent 25.
     */
    @MessageField private int percentComplete;
    @MessageField private long receivedBytes;
    @MessageField private long totalBytes;
    @MessageField private long currentSpeed;
    /**
     * The three flags are independent booleans, so a message can, for example, be both paused and
     * canceled.
     */
    @MessageField private boolean paused;
    @MessageField private boolean canceled;
    @MessageField private boolean completed;

    /**
     * Reflective constructor used by MessageFactory.create. Numeric fields start at 0, the flags
     * at false, and destinationFile at null.
     */
    public OnDownloadUpdatedMessage(int uid) {
        super(uid);
    }

    public OnDownloadUpdatedMessage(int uid, int id, String destinationFile, int percentComplete, long receivedBytes, long totalBytes, long currentSpeed, boolean paused, boolean canceled, boolean completed) {
        super(uid);
        this.id = id;
        this.destinationFile = destinationFile;
        this.percentComplete = percentComplete;
        this.receivedBytes = receivedBytes;
        this.totalBytes = totalBytes;
        this.currentSpeed = currentSpeed;
        this.paused = paused;
        this.canceled = canceled;
        this.completed = completed;
    }

    public int getID() {
        return id;
    }

    public String getDestinationFile() {
        return destinationFile;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public long getReceivedBytes() {
        return receivedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurrentSpeed() {
        return currentSpeed;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCompleted() {
        return completed;
    }

    @Override
    public String toString() {
        return "OnDownloadUpdatedMessage{" +
                "type=" + this.getType() +
                ", uid=" + this.getUID() +
                ", id=" + this.id +
                ", destinationFile='" + this.destinationFile + '\'' +
                ", percentComplete=" + this.percentComplete +
                ", receivedBytes=" + this.receivedBytes +
                ", totalBytes=" + this.totalBytes +
                ", currentSpeed=" + this.currentSpeed +
                ", paused=" + this.paused +
                ", canceled=" + this.canceled +
                ", completed=" + this.completed +
                '}';
    }
}
