/*
 * Round-trips messages through MessageSerializer. The messages are chosen so that their fields
 * include int, boolean, char, long, String, double, Rectangle and byte[], and each decoded value
 * is compared with the one written.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

import org.junit.jupiter.api.Test;

import java.awt.Rectangle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class MessageSerializerTest {

    private final MessageSerializer serializer = new MessageSerializer();

    /**
     * The size read from the bytes must equal their whole length, and the decoded message must
     * have the same class and UID. Serializing it again must give identical bytes, so the fields
     * written come back unchanged.
     */
    private Message roundTrip(Message message) {
        byte[] bytes = serializer.serialize(message);
        assertEquals(bytes.length, serializer.getMessageSize(bytes));
        Message read = serializer.deserialize(bytes, bytes.length);
        assertEquals(message.getClass(), read.getClass());
        assertEquals(message.getUID(), read.getUID());
        assertArrayEquals(bytes, serializer.serialize(read));
        return read;
    }

    @Test
    void everyFieldKindSurvivesTheWire() {
        // int, boolean, char and long
        ForwardKeyboardMessage key = (ForwardKeyboardMessage) roundTrip(
                new ForwardKeyboardMessage(7, 401, 13, true, '\u00e9', 123456789012L, 64));
        assertEquals('\u00e9', key.getKeyChar());
        assertEquals(123456789012L, key.getWhen());
        // String (non-ASCII) and double
        OnPaintMessage paint = (OnPaintMessage) roundTrip(new OnPaintMessage(8, 1, 2, 400,
                10, 10, 0, 0, 10, 10, "/dev/shm/Zürich", 1.5));
        assertEquals("/dev/shm/Zürich", paint.getMemoryFilePath());
        assertEquals(1.5, paint.getDeviceScaleFactor());
        // Rectangle
        OnAddNewContentsMessage contents = (OnAddNewContentsMessage) roundTrip(
                new OnAddNewContentsMessage(9, 1000000, new Rectangle(1, 2, 3, 4), 3));
        assertEquals(new Rectangle(1, 2, 3, 4), contents.getInitialBounds());
        // byte[]
        LoadURLMessage load = (LoadURLMessage) roundTrip(
                new LoadURLMessage(10, "about:blank", -1, "", new byte[]{1, 2, 3}));
        assertArrayEquals(new byte[]{1, 2, 3}, load.getPostData());
    }
}
