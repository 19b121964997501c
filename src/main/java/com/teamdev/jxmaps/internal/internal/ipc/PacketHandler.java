/*
 * Receives raw packet bytes that SharedMemoryCallback forwards from a shared memory connection.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

public interface PacketHandler {

    void handle(byte[] data);
}
