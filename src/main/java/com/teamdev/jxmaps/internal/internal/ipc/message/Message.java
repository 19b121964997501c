package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Contract for one IPC message. getSize() must equal the number of bytes serialize() writes,
 * because MessageSerializer allocates exactly that many.
 */
public interface Message {
    /**
    * Returns UID of message.
    * **/
    int getUID();

    /**
     * Returns type of message.
     **/
    MessageType getType();

    /**
     * Returns the serialized message size.
     */
    int getSize();

    /**
     * Serializes the message into specified buffer.
     */
    void serialize(byte[] buff);

    /**
     * Deserializes the message from specified buffer.
     */
    void deserialize(byte[] buff);

}
