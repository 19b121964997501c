/*
 * Carries a certificate error for a URL (callback id, URL, error code, resource type and
 * certificate text) under callback id 536, which is asynchronous. The class only stores and
 * exposes these values.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class OnAllowCertificateErrorMessage extends DataMessage {

    @MessageField private int callbackId;
    @MessageField private String url;
    @MessageField private int certError;
    @MessageField private int resourceType;
    @MessageField private String cert;

    /**
     * Fields stay null or 0 until filled.
     */
    public OnAllowCertificateErrorMessage(int uid) {
        super(uid);
    }

    /**
     * Stores all values without checks.
     */
    public OnAllowCertificateErrorMessage(int uid, int callbackId, String url, int certError, int resourceType, String cert) {
        super(uid);
        this.callbackId = callbackId;
        this.url = url;
        this.certError = certError;
        this.resourceType = resourceType;
        this.cert = cert;
    }

    /**
     * Returns the callback id given at construction, or 0 from the uid-only constructor.
     */
    public int getCallbackID(){
        return callbackId;
    }

    public String getURL() {
        return url;
    }

    public int getCertError() {
        return certError;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getCert() {
        return cert;
    }

    @Override
    public String toString() {
        // Quotes url and cert, so null values print as 'null'.
        return "OnAllowCertificateErrorMessage{" +
                "type=" + this.getType() +
                ", uid=" + this.getUID() +
                ", callbackId=" + this.callbackId +
                ", url='" + this.url + '\'' +
                ", certError=" + this.certError +
                ", resourceType=" + this.resourceType +
                ", cert='" + this.cert + '\'' +
                '}';
    }
}
