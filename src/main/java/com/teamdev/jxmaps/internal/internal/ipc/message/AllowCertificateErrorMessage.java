/*
 * Carries a callback id and an allow flag as annotated fields on top of the uid held by the base
 * class, and exposes them through getters and a toString meant for logs.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class AllowCertificateErrorMessage extends DataMessage {

    @MessageField
    private int callbackId;

    @MessageField
    private boolean allow;

    /**
     * Leaves callbackId at 0 and allow at false until they are filled in.
     */
    public AllowCertificateErrorMessage(int uid) {
        super(uid);
    }

    public AllowCertificateErrorMessage(int uid, int callbackId, boolean allow) {
        super(uid);
        this.callbackId = callbackId;
        this.allow = allow;
    }

    public int getCallbackID() {
        return callbackId;
    }

    public boolean isAllow() {
        return allow;
    }

    @Override
    public String toString() {
        return "AllowCertificateErrorMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", callbackId=" + callbackId +
                ", allow=" + allow +
                '}';
    }
}
