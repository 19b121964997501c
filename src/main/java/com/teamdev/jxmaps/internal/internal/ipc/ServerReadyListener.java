package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.IpcHandlerAdapter;

/**
 * Stores the server port once the IPC server is started.
 */
final class ServerReadyListener extends IpcHandlerAdapter {
  /**
   * The task starting the server.
   */
  private ServerStarter serverTask;

  ServerReadyListener(ServerStarter serverTask) {
    this.serverTask = serverTask;
  }

  /**
   * The port is stored before the countdown, so startServer reads it once its wait returns.
   * Removing itself keeps later opens from overwriting it.
   */
  @Override
  public void onOpen() {
    serverTask.portHolder.set(serverTask.manager.transport.getPort());
    serverTask.manager.transport.removeListener(this);
    serverTask.startedLatch.countDown();
  }
}
