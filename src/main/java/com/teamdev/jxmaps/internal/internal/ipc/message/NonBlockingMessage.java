package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Marker interface for non-blocking messages.
 */
public interface NonBlockingMessage {
}
