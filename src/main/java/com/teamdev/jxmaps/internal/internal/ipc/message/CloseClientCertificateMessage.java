/*
 * Answers a client certificate dialog, naming the dialog by id and the chosen certificate by its
 * index, both held as annotated int fields.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class CloseClientCertificateMessage extends DataMessage {

    @MessageField
    private int dialogId;

    @MessageField
    private int certificateIndex;

    /**
     * Both ints stay 0 until they are set.
     */
    public CloseClientCertificateMessage(int uid) {
        super(uid);
    }

    public CloseClientCertificateMessage(int uid, int dialogId, int certificateIndex) {
        super(uid);
        this.dialogId = dialogId;
        this.certificateIndex = certificateIndex;
    }

    public int getDialogID() {
        return dialogId;
    }

    public int getCertificateIndex() {
        return certificateIndex;
    }

    @Override
    public String toString() {
        return "CloseClientCertificateMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", dialogId=" + dialogId +
                ", certificateIndex=" + certificateIndex +
                '}';
    }
}
