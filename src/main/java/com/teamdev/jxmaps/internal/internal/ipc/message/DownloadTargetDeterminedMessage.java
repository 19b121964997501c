/*
 * Carries an int id, a destination file path and a cancel flag, which DataMessage sizes as 4
 * bytes, a length-prefixed UTF-8 string and one byte. The uid-only constructor leaves the fields
 * at their defaults for deserialize to fill. Only cancel can be changed after construction.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class DownloadTargetDeterminedMessage extends DataMessage {

    @MessageField
    private int id;
    @MessageField
    private String destinationFile;
    @MessageField
    private boolean cancel;

    public DownloadTargetDeterminedMessage(int uid) {
        super(uid);
    }

    public DownloadTargetDeterminedMessage(int uid, int id, String destinationFile, boolean cancel) {
        super(uid);
        this.id = id;
        this.destinationFile = destinationFile;
        this.cancel = cancel;
    }

    public int getID() {
        return id;
    }

    public String getDestinationFile() {
        return destinationFile;
    }

    public boolean isCancel() {
        return cancel;
    }

    /**
     * The new value is what a later serialize writes.
     */
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public String toString() {
        return "DownloadTargetDeterminedMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", id=" + id +
                ", destinationFile='" + destinationFile + '\'' +
                ", cancel=" + cancel +
                '}';
    }
}
