/*
 * Carries an int mode and the selected files as one string. DataMessage sizes it as 4 + 4 + the
 * string's UTF-8 byte count, so "a.txt" makes 13 bytes.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Contains the files selected in a file chooser and the chooser mode.
 */
public class FilesSelectedInChooserMessage extends DataMessage {

    @MessageField
    private int mode;
    /**
     * All selections share this single string field, since DataMessage has no list type.
     */
    @MessageField
    private String selectedFiles;

    public FilesSelectedInChooserMessage(int uid) {
        super(uid);
    }

    public FilesSelectedInChooserMessage(int uid, int mode, String selectedFiles) {
        super(uid);
        this.mode = mode;
        this.selectedFiles = selectedFiles;
    }

    public int getMode() {
        return mode;
    }

    public String getSelectedFiles() {
        return selectedFiles;
    }

    @Override
    public String toString() {
        return "OnRunFileChooserMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", mode=" + mode +
                ", selectedFiles='" + selectedFiles + '\'' +
                '}';
    }
}
