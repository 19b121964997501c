/*
 * Holds a settable PacketHandler and forwards each incoming packet to it.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

public class SharedMemoryCallback {

    private PacketHandler packetHandler;

    public SharedMemoryCallback() {
    }

    /**
     * Packets arriving while no handler is set are dropped.
     */
    @SuppressWarnings("unused")
    public void onPacket(byte[] data) {
        if (packetHandler != null) {
            packetHandler.handle(data);
        }
    }

    public void setPacketHandler(PacketHandler handler) {
        packetHandler = handler;
    }
}
