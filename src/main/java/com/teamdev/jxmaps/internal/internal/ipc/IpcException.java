/*
 * Unchecked exception carrying a message and cause for IPC socket failures.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

public final class IpcException extends RuntimeException {

    public IpcException(String message, Throwable e) {
        super(message, e);
    }
}
