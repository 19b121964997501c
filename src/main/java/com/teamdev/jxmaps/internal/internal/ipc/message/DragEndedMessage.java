/*
 * Carries client and screen coordinates plus an operations value, five int fields that DataMessage
 * sizes at 4 bytes each, 20 bytes in all. The full constructor sets every field, and the class
 * offers only getters afterwards.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class DragEndedMessage extends DataMessage {

    @MessageField
    private int clientX;
    @MessageField
    private int clientY;
    @MessageField
    private int screenX;
    @MessageField
    private int screenY;
    @MessageField
    private int operations;

    /**
     * Leaves all values zero until deserialize fills them from received bytes.
     */
    public DragEndedMessage(int uid) {
        super(uid);
    }

    public DragEndedMessage(int uid, int clientX, int clientY, int screenX, int screenY, int operations) {
        super(uid);
        this.clientX = clientX;
        this.clientY = clientY;
        this.screenX = screenX;
        this.screenY = screenY;
        this.operations = operations;
    }

    public int getClientX() {
        return clientX;
    }

    public int getClientY() {
        return clientY;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public int getOperations() {
        return operations;
    }

    @Override
    public String toString() {
        return "DragEndedMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", clientX=" + clientX +
                ", clientY=" + clientY +
                ", screenX=" + screenX +
                ", screenY=" + screenY +
                ", operations=" + operations +
                '}';
    }
}
