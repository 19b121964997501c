/*
 * Stand-in for the browser engine process (see README), never part of the product jar: one IPC channel.
 */
package com.teamdev.jxmaps.stubs.chromium;

import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageSerializer;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnHelloMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in browser process: the peer's end of one IPC channel. It connects by TCP to the port Java
 * listens on, reads the init data of the stand-in transport library (int32 length + path of a Unix
 * domain socket), connects there and says hello. Messages then travel over the Unix socket as
 * "int32 length + serialized message", through the project's own message classes. Closing the TCP
 * socket is what ends the channel for Java.
 */
final class Pipe {

    private static final MessageSerializer serializer = new MessageSerializer();
    private static final AtomicInteger uids = new AtomicInteger(1);

    private final Socket socket;
    private final SocketChannel data;
    private final DataInputStream in;
    private final String hello;

    Pipe(int port, String hello) throws IOException {
        this.hello = hello;
        socket = new Socket(InetAddress.getByName("127.0.0.1"), port);
        DataInputStream init = new DataInputStream(socket.getInputStream());
        byte[] path = new byte[init.readInt()];
        init.readFully(path);
        data = SocketChannel.open(UnixDomainSocketAddress.of(new String(path, StandardCharsets.UTF_8)));
        in = new DataInputStream(Channels.newInputStream(data));
        send(set(new OnHelloMessage(nextUid()), "message", hello));
    }

    static int nextUid() {
        return uids.getAndIncrement();
    }

    /**
     * Sends one message as one packet. Several threads may send on one channel.
     */
    synchronized void send(Message message) throws IOException {
        byte[] bytes = serializer.serialize(message);
        ByteBuffer buffer = ByteBuffer.allocate(4 + bytes.length).putInt(bytes.length).put(bytes);
        buffer.flip();
        while (buffer.hasRemaining()) {
            data.write(buffer);
        }
    }

    /**
     * Blocks for the next message; null once Java closed the channel.
     */
    Message read() {
        try {
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return serializer.deserialize(bytes, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }

    void close() {
        try {
            socket.close();
            data.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public String toString() {
        return hello;
    }

    /**
     * Creates a message of the given type, its fields set by name. The message classes carry the
     * getters and setters Java needs; the peer reaches the other side of the fields this way.
     */
    static Message create(MessageType type, Object... namesAndValues) {
        try {
            Message message = type.getMessageClass().getConstructor(int.class).newInstance(nextUid());
            for (int i = 0; i < namesAndValues.length; i += 2) {
                set(message, (String) namesAndValues[i], namesAndValues[i + 1]);
            }
            return message;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <M extends Message> M set(M message, String name, Object value) {
        try {
            field(message, name).set(message, value);
            return message;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Message message, String name) {
        try {
            return (T) field(message, name).get(message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Message message, String name) throws NoSuchFieldException {
        Field field = message.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
