package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.nio.ByteBuffer;

public class MessageSerializer {

    /**
     * Header layout is the type ID at byte 0, the UID at 4 and the payload length at 8, with the
     * payload from byte 12.
     */
    public static final int MSG_TYPE_OFFSET = 0;
    public static final int MSG_UID_OFFSET = MSG_TYPE_OFFSET + 4;
    public static final int MSG_DATA_SIZE_OFFSET = MSG_UID_OFFSET + 4;
    public static final int MSG_DATA_OFFSET = MSG_DATA_SIZE_OFFSET + 4;

    /**
     * Returns message size in specified bytes or -1 if the specified bytes
     * contain incomplete message.
     *
     * @param bytes - bytes which may contain serialized message.
     */
    public int getMessageSize(byte[] bytes) {
        int requiredBytesForSize = MSG_DATA_OFFSET;
        if (bytes.length < requiredBytesForSize) return -1;
        ByteBuffer buff = ByteBuffer.wrap(bytes);
        // ByteBuffer reads big-endian by default.
        int dataSize = buff.getInt(MSG_DATA_SIZE_OFFSET);
        // For example, a payload length of 20 gives a message size of 12 + 20 = 32.
        int messageSize = MSG_DATA_OFFSET + dataSize;
        if (bytes.length < messageSize) return -1;
        return messageSize;
    }

    /**
     * Deserializes data message from specified bytes.
     * Bytes.length should be >= messageSize.
     */
    public Message deserialize(byte[] bytes, int messageSize) {
        if (bytes.length < messageSize)
            throw new IllegalStateException("Bytes length must be > messageSize.");
        ByteBuffer buff = ByteBuffer.wrap(bytes, 0, messageSize);
        int typeID = buff.getInt(MSG_TYPE_OFFSET);
        int uid = buff.getInt(MSG_UID_OFFSET);
        // Null for an unknown ID. The null is passed straight to MessageFactory.create.
        MessageType type = MessageType.from(typeID);
        Message message = MessageFactory.create(type, uid);
        try {
            // array() returns the whole backing array, including any bytes past messageSize.
            message.deserialize(buff.array());
        } catch (Exception e) {
            // Any failure is rethrown with the message type in the text.
            throw new RuntimeException("Failed to deserialize message: " + type, e);
        }
        return message;
    }

    /**
     * Serializes specified message into bytes.
     */
    public byte[] serialize(Message message) {
        // The array is sized from getSize(), so serialize() must fill exactly that many bytes.
        int size = message.getSize();
        byte[] bytes = new byte[size];
        message.serialize(bytes);
        return bytes;
    }
}
