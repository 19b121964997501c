/*
 * Turns a message's own fields into bytes and back by reflection. serialize writes every field of
 * the concrete subclass that carries MessageField, and deserialize reads them. getDataSize adds
 * the bytes those fields need, as reckoned by getFieldsSize, to the size CommonMessage reports.
 * All three walk getClass().getDeclaredFields() the same way and pick an encoding by the field's
 * declared type. Supported types are long, int, boolean, byte, char, double, String, Rectangle and
 * byte[]. All three skip an annotated field of any other type.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class DataMessage extends CommonMessage {

    protected DataMessage(int uid) {
        super(uid);
    }

    /**
     * Final, so subclasses cannot change the size and only declare annotated fields. Example: an
     * int, the String "a.txt" and a boolean add 4 + (4 + 5) + 1 = 14 bytes to the base size.
     */
    @Override
    protected final int getDataSize() {
        return super.getDataSize() + getFieldsSize();
    }

    @Override
    public void serialize(byte[] data) {
        super.serialize(data);
        // The buffer's position starts at MessageSerializer.MSG_DATA_OFFSET in the same array
        // super.serialize wrote into. ByteBuffer's default big-endian order applies to every
        // multi-byte value. If data is too short for the fields, a put throws
        // BufferOverflowException.
        ByteBuffer bb = ByteBuffer.wrap(data, MessageSerializer.MSG_DATA_OFFSET, data.length - MessageSerializer.MSG_DATA_OFFSET);

        // Only fields declared on the runtime class itself are seen, so annotated fields declared
        // in an intermediate superclass are not written.
        for (Field field : getClass().getDeclaredFields()) {
            MessageField messageField = field.getAnnotation(MessageField.class);
            if (messageField != null) {
                Class<?> type = field.getType();
                try {
                    // Needed because subclass fields are private; without it the get calls throw
                    // IllegalAccessException.
                    field.setAccessible(true);
                    if (type.equals(long.class)) {
                        long value = field.getLong(this);
                        bb.putLong(value);
                    } else if (type.equals(int.class)) {
                        int value = field.getInt(this);
                        bb.putInt(value);
                    } else if (type.equals(boolean.class)) {
                        boolean value = field.getBoolean(this);
                        // A boolean travels as a single byte, 1 for true and 0 for false.
                        bb.put((byte) (value ? 1 : 0));
                    } else if (type.equals(byte.class)) {
                        byte value = field.getByte(this);
                        bb.put(value);
                    } else if (type.equals(char.class)) {
                        char value = field.getChar(this);
                        bb.putChar(value);
                    } else if(type.equals(double.class)) {
                        double value = field.getDouble(this);
                        bb.putDouble(value);
                    } else if (type.equals(String.class)) {
                        String value = (String) field.get(this);
                        writeString(bb, value);
                    } else if (type.equals(Rectangle.class)) {
                        Rectangle value = (Rectangle) field.get(this);
                        writeRectangle(bb, value);
                    } else if (type.equals(byte[].class)) {
                        byte[] value = (byte[]) field.get(this);
                        writeBytes(bb, value);
                    }
                } catch (IllegalAccessException e) {
                    // Reflection failures are rethrown unchecked, so serialize declares no checked
                    // exception.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public void deserialize(byte[] data) {
        super.deserialize(data);
        ByteBuffer bb = ByteBuffer.wrap(data, MessageSerializer.MSG_DATA_OFFSET, data.length - MessageSerializer.MSG_DATA_OFFSET);

        for (Field field : getClass().getDeclaredFields()) {
            MessageField messageField = field.getAnnotation(MessageField.class);
            if (messageField != null) {
                Class<?> type = field.getType();
                try {
                    field.setAccessible(true);
                    if (type.equals(long.class)) {
                        field.set(this, bb.getLong());
                    } else if (type.equals(int.class)) {
                        field.set(this, bb.getInt());
                    } else if (type.equals(boolean.class)) {
                        // Any byte other than 1 reads as false, not only 0.
                        field.set(this, bb.get() == 1);
                    } else if (type.equals(byte.class)) {
                        field.set(this, bb.get());
                    } else if (type.equals(char.class)) {
                        field.set(this, bb.getChar());
                    } else if(type.equals(double.class)) {
                        field.set(this, bb.getDouble());
                    } else if (type.equals(String.class)) {
                        // A string is read as a 4-byte length followed by that many bytes. A
                        // negative length makes the array allocation throw
                        // NegativeArraySizeException. Too few remaining bytes make get throw
                        // BufferUnderflowException.
                        int length = bb.getInt();
                        byte[] stringData = new byte[length];
                        for (int i = 0; i < length; i++) {
                            stringData[i] = bb.get();
                        }
                        // Decoded as UTF-8, so a length of 2 followed by the encoding of "é"
                        // yields a one-character string.
                        field.set(this, new String(stringData, Charset.forName("UTF-8")));
                    } else if (type.equals(Rectangle.class)) {
                        field.set(this, readRectangle(bb));
                    } else if (type.equals(byte[].class)) {
                        field.set(this, readBytes(bb));
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Reckons the bytes the annotated fields take. Primitives have fixed widths: long and double
     * 8, int 4, char 2, boolean and byte 1. A Rectangle takes 16.
     */
    private int getFieldsSize() {
        int size = 0;
        for (Field field : getClass().getDeclaredFields()) {
            MessageField messageField = field.getAnnotation(MessageField.class);
            if (messageField != null) {
                Class<?> type = field.getType();
                if (type.equals(long.class)) {
                    size += 8;
                } else if (type.equals(int.class)) {
                    size += 4;
                } else if (type.equals(boolean.class)) {
                    size += 1;
                } else if (type.equals(byte.class)) {
                    size += 1;
                } else if (type.equals(char.class)) {
                    size += 2;
                } else if(type.equals(double.class)) {
                    size += 8;
                } else if (type.equals(String.class)) {
                    // 4 for the length prefix plus the UTF-8 byte count, not the char count, so
                    // "é" adds 4 + 2 = 6.
                    size += 4;
                    String string;
                    try {
                        field.setAccessible(true);
                        string = (String) field.get(this);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                    // A null string adds only its 4-byte prefix.
                    if (string != null) {
                        size += string.getBytes(Charset.forName("UTF-8")).length;
                    }
                } else if (type.equals(Rectangle.class)) {
                    size += 16;
                } else if (type.equals(byte[].class)) {
                    size += 4;
                    byte[] bytes;
                    try {
                        field.setAccessible(true);
                        bytes = (byte[]) field.get(this);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                    // A null array likewise adds only its 4-byte prefix; otherwise 4 + length is
                    // added, so 10 bytes give 14.
                    if (bytes != null) {
                        size += bytes.length;
                    }
                }
            }
        }
        return size;
    }
}
