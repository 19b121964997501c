/*
 * Base for protocol messages: it owns the uid and writes or reads a fixed header of type value,
 * uid and data size at the start of a byte array. Subclasses grow the payload by overriding
 * getDataSize, and use the protected helpers to put and get length-prefixed byte arrays, UTF-8
 * strings and four-int rectangles. The type is derived from the runtime class, so it is never
 * stored.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.awt.Rectangle;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Base class for protocol messages. It provides the common header fields: type, uid and data
 * size.
 */
public class CommonMessage implements Message {

    /**
     * Not final, because deserialize overwrites it with the uid read from the header.
     */
    private int uid;

    protected CommonMessage(int uid) {
        this.uid = uid;
    }

    @Override
    public int getUID() {
        return uid;
    }

    @Override
    public int getSize() {
        // The header is three ints, type, uid and payload size, for 12 bytes. For example, a
        // 20-byte payload from getDataSize gives a getSize() of 32.
        return MessageSerializer.MSG_DATA_OFFSET + getDataSize();
    }

    protected int getDataSize() {
        return 0;
    }

    /**
     * Writes a four-byte length, then the bytes, so three bytes take seven. A null array is
     * written as length 0 and reads back as an empty array, not null.
     */
    protected final void writeBytes(ByteBuffer buffer, byte[] bytes) {
        int size = bytes != null ? bytes.length : 0;
        buffer.putInt(size);
        if (bytes != null) {
            buffer.put(bytes);
        }
    }

    /**
     * Reads the length first, then that many single bytes. A negative length makes the array
     * creation throw NegativeArraySizeException.
     */
    protected static byte[] readBytes(ByteBuffer buffer) {
        int size = buffer.getInt();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; ++i) {
            bytes[i] = buffer.get();
        }
        return bytes;
    }

    /**
     * Takes 16 bytes in the order x, y, width, height; readRectangle must read them back in the
     * same order.
     */
    protected final void writeRectangle(ByteBuffer buffer, Rectangle rectangle) {
        buffer.putInt(rectangle.x);
        buffer.putInt(rectangle.y);
        buffer.putInt(rectangle.width);
        buffer.putInt(rectangle.height);
    }

    protected final Rectangle readRectangle(ByteBuffer buffer) {
        Rectangle rectangle = new Rectangle();
        rectangle.x = buffer.getInt();
        rectangle.y = buffer.getInt();
        rectangle.width = buffer.getInt();
        rectangle.height = buffer.getInt();
        return rectangle;
    }

    /**
     * A null string and an empty string both produce a length of 0 with no bytes.
     */
    protected final void writeString(ByteBuffer buffer, String string) {
        if (string == null) {
            buffer.putInt(0);
        } else {
            writeBytes(buffer, string.getBytes(Charset.forName("UTF-8")));
        }
    }

    /**
     * Writes only the header into the first MSG_DATA_OFFSET bytes, in ByteBuffer's default
     * big-endian order; the payload bytes are left untouched here.
     */
    @Override
    public void serialize(byte[] data) {
        if (data.length < getSize()) {
            throw new IllegalArgumentException("The data.length() must be less than this.getSize();");
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, MessageSerializer.MSG_DATA_OFFSET);
        buffer.putInt(getType().getValue());
        buffer.putInt(getUID());
        buffer.putInt(getDataSize());
    }

    /**
     * Only the uid is taken from the header; the type and size ints are read past.
     */
    @Override
    public void deserialize(byte[] data) {
        if (data.length < getSize()) {
            throw new IllegalArgumentException("The data.length() must be less than this.getSize();");
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, MessageSerializer.MSG_DATA_OFFSET);
        buffer.getInt(); // skip Type
        uid = buffer.getInt();
        buffer.getInt(); // skip Size
    }

    /**
     * Maps the runtime class to its message type on every call.
     */
    @Override
    public MessageType getType() {
        return MessageType.from(getClass());
    }
}
