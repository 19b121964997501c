/*
 * Exercises the Java end of the IPC transport over loopback sockets. In the first test,
 * ChannelServer's onOpen callback connects and aborts one client before the real client connects,
 * and the server must still accept the real client and write to it. In the second test, a
 * ChannelWriter thread on an accepted SocketConnection is interrupted, and the thread must end and
 * the connection must be closed.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.IpcHandlerAdapter;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The IPC transport on the Java side, without a browser process.
 */
class IpcTransportTest {

    @Test
    void serverKeepsAcceptingAfterClientLeftBeforeConnectionData() throws Exception {
        // Installs the native transport library.
        IpcManager.getInstance();
        ChannelServer server = new ChannelServer();
        CompletableFuture<Integer> port = new CompletableFuture<>();
        server.addListener(new IpcHandlerAdapter() {
            @Override
            public void onOpen() {
                // This client resets its connection while it still waits to be accepted.
                try (Socket gone = new Socket("127.0.0.1", server.getPort())) {
                    // Linger enabled with a zero timeout makes close send a reset instead of a
                    // normal close, so the server meets a queued connection that is already gone.
                    gone.setSoLinger(true, 0);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                // The port is published only after the aborted client has closed, so the real
                // client queues behind it.
                port.complete(server.getPort());
            }
        });
        new Thread(() -> server.listen(0)).start();
        try (Socket client = new Socket("127.0.0.1", port.get(10, TimeUnit.SECONDS))) {
            client.setSoTimeout(10000);
            // read blocks until the server sends a byte. The 10-second socket timeout makes a
            // stalled accept loop fail with an exception instead of hanging.
            assertTrue(client.getInputStream().read() >= 0);
        } finally {
            server.stop();
        }
    }

    @Test
    void interruptedWriterEndsAndClosesItsConnection() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
             Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
             Socket accepted = server.accept()) {
            SocketConnection connection = new SocketConnection(accepted);
            Thread writer = new Thread(new ChannelWriter(connection, null, null));
            writer.start();
            writer.interrupt();
            writer.join(5000);
            assertFalse(writer.isAlive());
            assertTrue(connection.isClosed());
        }
    }
}
