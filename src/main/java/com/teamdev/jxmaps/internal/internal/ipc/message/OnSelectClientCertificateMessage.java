package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * OnSelectClientCertificate callback. It carries no fields, only the CommonMessage part.
 */
public class OnSelectClientCertificateMessage extends CommonMessage {
  public OnSelectClientCertificateMessage(int uid) {
    super(uid);
  }
}
