/*
 * Runs on the IPC server thread: it registers a ServerReadyListener, which records the transport
 * port and releases startedLatch once the transport opens, then tries to listen on a port from
 * findAvailablePort, starting at 1100, for up to five attempts. On success it returns at once and
 * leaves the latches to the listener and the Chromium process. If every attempt fails or anything
 * else throws, it stores an IpcFailureException in errorRef and releases both readyLatch and
 * startedLatch, so IpcManager stops waiting and sees portHolder still at -1.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.internal.Browser;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the IPC socket server.
 */
final class ServerStarter implements Runnable {
  final AtomicInteger portHolder;
  final CountDownLatch startedLatch;
  private AtomicReference<IpcFailureException> errorRef;
  private CountDownLatch readyLatch;
  final IpcManager manager;

  ServerStarter(IpcManager manager, AtomicInteger portHolder, CountDownLatch startedLatch, AtomicReference<IpcFailureException> errorRef, CountDownLatch readyLatch) {
    this.manager = manager;
    this.portHolder = portHolder;
    this.startedLatch = startedLatch;
    this.errorRef = errorRef;
    this.readyLatch = readyLatch;
  }

  @Override
  public void run() {
    final ServerReadyListener readyListener = new ServerReadyListener(this);
    manager.transport.addListener(readyListener);
    try {
      IpcManager.LOGGER.info("Starting socket server");

      final AtomicReference<IpcException> lastError = new AtomicReference<IpcException>();
      int port = 1100;
      final int retryCount = 5;
      int i = 0;
      while (i < retryCount) {
        try {
          // Each retry passes the previously chosen port back in as the starting point for the
          // next search.
          port = Browser.MessageDispatcher.findAvailablePort(port);
          IpcManager.LOGGER.info("Starting socket server at port " + port + "...");
          manager.transport.listen(port);
          return;
        } catch (IpcException e) {
          lastError.set(e);
          IpcManager.LOGGER.warning("Failed to start socket server at port " + port);
        }
        i++;
      }
      throw new IpcException("Failed to start socket server after " + retryCount + " attempts.",
          lastError.get());
    } catch (Exception e) {
      errorRef.set(new IpcFailureException("Failed to start IPC server.", e));
      readyLatch.countDown();
      startedLatch.countDown();
    }
  }
}
