/*
 * Holds a snapshot of a download that is about to start: its identity (id, url, mimeType), target
 * file, progress counters and three state flags. Values enter only through the twelve-argument
 * constructor, or by filling the fields after the uid-only constructor. They leave through
 * getters, and there are no setters, so a handler cannot change the snapshot through this class.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Callback reporting a download that is about to start, with its current state.
 */
public class OnBeforeDownloadMessage extends DataMessage {

    @MessageField private int id;
    @MessageField private String url;
    @MessageField private String mimeType;
    @MessageField private String destinationFile;
    /**
     * percentComplete arrives as a separate int, and nothing in this class computes it from
     * receivedBytes and totalBytes. The three can therefore disagree unless the sender keeps them
     * in step; for example, 512 of 2048 bytes should come with 25.
     */
    @MessageField private int percentComplete;
    @MessageField private long receivedBytes;
    @MessageField private long totalBytes;
    @MessageField private long currentSpeed;
    /**
     * paused, canceled and completed are independent booleans, not one state value, so any
     * combination can be represented.
     */
    @MessageField private boolean paused;
    @MessageField private boolean canceled;
    @MessageField private boolean completed;

    /**
     * Reflective entry point for MessageFactory.create. The fields hold 0, false or null until
     * they are filled.
     */
    public OnBeforeDownloadMessage(int uid) {
        super(uid);
    }

    public OnBeforeDownloadMessage(int uid, int id, String url, String mimeType, String destinationFile, int percentComplete, long receivedBytes, long totalBytes, long currentSpeed, boolean paused, boolean canceled, boolean completed) {
        super(uid);
        this.id = id;
        this.url = url;
        this.mimeType = mimeType;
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

    public String getURL() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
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
        // Strings are wrapped in single quotes, so a null url prints as url='null'.
        return "OnBeforeDownloadMessage{" +
                "type=" + this.getType() +
                ", uid=" + this.getUID() +
                ", id=" + this.id +
                ", url='" + this.url + '\'' +
                ", mimeType='" + this.mimeType + '\'' +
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
