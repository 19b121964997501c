package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This is iterator that allows to iterate messages in specified bytes buffer.
 * </p>
 * After iterating you can call <code>getLeftBytes</code> method to get left bytes from
 * specified buffer.
 */
public class MessagesBufferIterator implements Iterator<Message> {
    private final MessageSerializer serializer;
    private byte[] leftBytes;
    private byte[] currentMessage;

    public MessagesBufferIterator(byte[] bytes) {
        this.leftBytes = bytes;
        this.serializer = new MessageSerializer();
    }

    @Override
    public boolean hasNext() {
        // hasNext() consumes data. It moves the next complete message out of leftBytes, so every
        // hasNext() call must be followed by next() before the next hasNext(), or a message is
        // lost.
        int messageSize = this.serializer.getMessageSize(leftBytes);
        // -1 means the header or payload is incomplete, and leftBytes stays untouched.
        if (messageSize > 0) {
            currentMessage = new byte[messageSize];
            System.arraycopy(leftBytes, 0, currentMessage, 0, messageSize);
            // For example, 50 bytes holding a 32-byte message leave 18 bytes.
            byte[] newLeftBytes = new byte[leftBytes.length - messageSize];
            System.arraycopy(leftBytes, messageSize, newLeftBytes, 0, newLeftBytes.length);
            this.leftBytes = newLeftBytes;
            return true;
        }
        return false;
    }

    @Override
    public Message next() {
        // Throws if hasNext() did not prepare a message first.
        if (currentMessage != null) {
            Message msg = this.serializer.deserialize(currentMessage, currentMessage.length);
            currentMessage = null;
            return msg;
        } else throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns left bytes to process.
     */
    public byte[] getLeftBytes() {
        // Holds the bytes of an incomplete trailing message, or an empty array.
        return leftBytes;
    }
}
