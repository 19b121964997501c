package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.IpcHandlerAdapter;
import com.teamdev.jxmaps.IpcListenerAdapter;
import com.teamdev.jxmaps.ProcessExitListener;
import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.ChromiumEnvironment;
import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.internal.ChromiumBinaries;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageUIDGenerator;
import com.teamdev.jxmaps.internal.internal.ipc.message.ShutdownMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * IPC manager used to manage IPC transport and process launchers.
 */
public final class IpcManager implements MessageSender {
  static final Logger LOGGER = Logging.getIpcLogger();

  /**
   * Holds the lazily created singleton instance.
   */
  private static final class InstanceHolder {
    /**
     * Singleton instance of {@link IpcManager}
     */
    private static final IpcManager INSTANCE = createInstance();
  }

  /**
   * The holder class is initialized on the first call only, so one manager is built per JVM. If
   * createInstance throws, the holder's static initialization fails and this method keeps failing
   * afterwards.
   */
  public static synchronized IpcManager getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Creates a new instance of {@link IpcManager}.
   *
   * @return instance of IPC manager
   */
  public static synchronized IpcManager createInstance() {
    // Each call builds a fresh manager, which extracts binaries again if needed and, off Mac,
    // registers another shutdown hook. Use getInstance for the shared one.
    final ChannelServer transport = new ChannelServer();
    ProcessLauncher processLauncher;
    final String installDir = ChromiumEnvironment.getChromiumDir();
    if (SystemInfo.isWindows()) {
      processLauncher = new WindowsLauncher(installDir);
    } else if (SystemInfo.isMac()) {
      // This is true only when the property is set to "true" (case ignored). When it is absent,
      // Chromium runs inside this JVM through MacIpcLauncher.
      final boolean externalProcess = Boolean.getBoolean("jxmaps.ipc.external");
      processLauncher = externalProcess
          ? new MacLauncher(installDir)
          : new MacIpcLauncher();
    } else if (SystemInfo.isLinux()) {
      processLauncher = new LinuxLauncher(installDir);
    } else throw new IllegalStateException("Unsupported operating system.");
    return new IpcManager(transport, processLauncher);
  }

  /**
   * Chromium transport.
   */
  final ChannelServer transport;

  /**
   * Chromium process launcher.
   */
  private final ProcessLauncher launcher;

  /**
   * List of all opened IPC channels.
   */
  private final List<Channel> channels;

  /**
   * List of all registered IPC listeners.
   * It's thread safe collection providing possibility to call {@link #addListener} from
   * a listeners's methods.
   */
  private final List<IpcListenerAdapter> listeners;

  /**
   * Main channel used to control entire IPC.
   */
  private Channel mainChannel;

  /**
   * The channel listener is used to synchronize the list of connected channels with the IPC
   * transport state.
   */
  private final IpcHandlerAdapter channelListener;

  /**
   * Stores number of start operations to avoid unexpected shutdown.
   */
  private final AtomicInteger startCount;

  private IpcManager(ChannelServer transport, ProcessLauncher launcher) {
    // These checks run before any field is assigned. A failure here leaves no manager behind.
    IpcInitializer.getInstance().initialize();
    SystemInfo.logSystemInfo();
    SystemInfo.checkSupported();
    // Extract the Chromium libraries.
    final String chromiumDir = ChromiumEnvironment.getChromiumDir();
    ChromiumBinaries binaries = ChromiumBinaries.create();
    // Extraction is skipped when the directory already holds the binaries, so repeated launches
    // reuse it.
    if (binaries.needsExtraction(chromiumDir)) {
      binaries.extract(chromiumDir);
    }

    this.transport = transport;
    this.launcher = launcher;
    this.channelListener = new ChannelListener();
    // Copy-on-write lists let channel callbacks add or remove entries while other threads iterate
    // over snapshots.
    this.channels = new CopyOnWriteArrayList<>();
    this.listeners = new CopyOnWriteArrayList<>();
    this.startCount = new AtomicInteger();
    // No hook is installed on Mac. This matches stop(), which does nothing there unless
    // jxmaps.ipc.external is set.
    if (!SystemInfo.isMac()) {
      Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
        @Override
        public void run() {
          shutdown();
        }
      }));
    }
  }

  /**
   * Returns reference to the main channel.
   *
   * @return main channel reference
   * @see ChannelType#Main
   */
  public synchronized Channel getMainChannel() {
    return this.mainChannel;
  }

  /**
   * Returns true if the IPC transport is running.
   */
  private synchronized boolean isTransportRunning() {
    return transport.isRunning();
  }

  /**
   * Starts IPC building the communication channel using bi-directional messaging transport.
   */
  public synchronized void start() {
    // Every start must be paired with one stop. The count is incremented even if starting the
    // channel then throws.
    startCount.incrementAndGet();
    LOGGER.info("Starting IPC...");
    if (!transport.isRunning()) {
      // channelListener is registered only after the main channel is obtained, so channel events
      // raised during startChannel do not reach it.
      mainChannel = startChannel(true);
      transport.addListener(channelListener);
      LOGGER.info("IPC is started.");
    } else {
      LOGGER.info("IPC is already started.");
      // The server is still up but its process is gone, so only a new process is launched, on the
      // existing port.
      if (!launcher.isRunning()) {
        LOGGER.info("Chromium process is dead. Restarting IPC...");
        mainChannel = startChannel(false);
      }
    }
  }

  /**
   * Initializes the main IPC channel with Chromium Embedded Framework process.
   */
  private Channel startChannel(final boolean startServer) {
    // The latch is released by the Main channel request, by the process thread when launch
    // returns, or by a server start failure. The outcome is only read after the wait.
    final AtomicReference<Channel> mainChannelRef = new AtomicReference<Channel>();
    final CountDownLatch mainLatch = new CountDownLatch(1);

    final AtomicReference<IpcFailureException> errorRef = new AtomicReference<IpcFailureException>();
    // Waiting for the Main channel
    final IpcHandlerAdapter listener = new IpcHandlerAdapter() {
      @Override
      public void onRequest(Channel channel) {
        if (channel.getType() == ChannelType.Main) {
          mainChannelRef.set(channel);
          mainLatch.countDown();
        }
      }
    };
    transport.addListener(listener);

    if (startServer) {
      startServer(errorRef, mainLatch);
    } else {
      // If the server is running use its port to start a new process with the context of this
      // server.
      startProcess(mainLatch, errorRef, transport.getPort());
    }

    try {
      Browser.MessageDispatcher.awaitLatch(mainLatch, new IpcFailureException(
          "Failed to initialize IPC. Remote process doesn't respond."));
    } finally {
      // Removed even when the wait fails, so this one-shot listener never outlives the call.
      transport.removeListener(listener);
    }

    // Failures from the server or process thread are rethrown here on the calling thread.
    final IpcFailureException failure = errorRef.get();
    if (failure != null) {
      throw failure;
    }
    return mainChannelRef.get();
  }

  /**
   * Starts the IPC server in a separate thread and waits for its initialization.
   * If the server reports its port, the Chromium process is started with it.
   */
  private void startServer(final AtomicReference<IpcFailureException> errorRef,
                           final CountDownLatch mainLatch) {
    LOGGER.info("Starting IPC Server...");
    // -1 means no port was reported. On a server failure ServerStarter releases startedLatch with
    // the port still -1, so no process is launched.
    final AtomicInteger portHolder = new AtomicInteger(-1);

    final CountDownLatch startedLatch = new CountDownLatch(1);
    final ServerStarter starter = new ServerStarter(this, portHolder, startedLatch, errorRef, mainLatch);

    Thread serverThread = new Thread(starter);
    serverThread.setName("IPC Server Thread");
    serverThread.setDaemon(true);
    serverThread.start();
    // Waits with a timeout value of 15 for ServerReadyListener.onOpen or the failure path to
    // release startedLatch.
    Browser.MessageDispatcher.awaitLatchWithTimeout(startedLatch, new RuntimeException(new TimeoutException()), 15);
    final int port = portHolder.get();
    if (port != -1) {
      startProcess(mainLatch, errorRef, port);
    }
  }

  /**
   * launch returns an exit code, so this thread stays alive for the whole life of the process.
   * doneLatch is counted down after launch returns, whatever the outcome.
   */
  private void startProcess(final CountDownLatch doneLatch,
                            final AtomicReference<IpcFailureException> errorRef, final int port) {
    LOGGER.info("Starting IPC Process...");
    Thread processThread = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          int exitCode;
          // Only failure codes are recorded. A successful exit leaves errorRef unset.
          if (ExitCode.isFailure(exitCode = launcher.launch(port))) {
            errorRef.set(new IpcFailureException("IPC process exited. Exit code: " + exitCode));
          }
        } catch (Exception e) {
          LOGGER.log(Level.SEVERE, "Failed to start IPC process.", e);
          errorRef.set(new IpcFailureException("Failed to start IPC process.", e));
        }
        doneLatch.countDown();
      }
    });
    processThread.setName("IPC Process Thread");
    // Daemon threads, so a running Chromium launch does not keep the JVM alive.
    processThread.setDaemon(true);
    processThread.start();
  }

  /**
   * Stops IPC workers and closes existent channels.
   * Unlike {@link #stop()} this method doesn't wait for channels disconnection.
   */
  public synchronized void shutdown() {
    // This also runs from the shutdown hook. It ignores startCount and the Mac setting.
    // channelListener is removed before the transport stops, so it does not wait for channels.
    if (transport.isRunning()) {
      stopMainChannel();
      transport.removeListener(channelListener);
      transport.stop();
      waitForProcessExit();
    }
  }

  /**
   * Stops IPC workers and closes existent channels.
   */
  public synchronized void stop() {
    // Teardown proceeds once the count drops to 0 or below.
    if (startCount.decrementAndGet() > 0) {
      // We must not stop IPC if it's still used by someone.
      return;
    }
    // In in-process Mac mode stop never tears anything down.
    if (!SystemInfo.isMac() || Boolean.getBoolean("jxmaps.ipc.external")) {
      LOGGER.info("Stopping IPC...");
      if (transport.isRunning()) {
        stopMainChannel();
        // The transport stops while channelListener is still attached. Its onResponse is the only
        // thing that empties channels, so removing it first would keep the next wait looping
        // forever.
        transport.stop();
        waitForChannelsDisconnection();
        transport.removeListener(channelListener);
        waitForProcessExit();
        LOGGER.info("IPC is stopped.");
      } else {
        LOGGER.info("IPC is already stopped.");
      }
    }
  }

  /**
   * Posts shutdown message using main channel and waits until it will be processed.
   */
  private void stopMainChannel() {
    // This is a no-op when there is no main channel or it is already closed.
    if (mainChannel == null || mainChannel.isClosed()) return;
    LOGGER.info("Stopping main channel...");
    final CountDownLatch stoppedLatch = new CountDownLatch(1);
    // The id is captured now because mainChannel is reset to null below.
    final long channelId = mainChannel.getChannelId();

    // Adding a listener to wait until the main channel will be disconnected.
    final IpcHandlerAdapter listener = new IpcHandlerAdapter() {
      @Override
      public void onResponse(Channel channel) {
        final boolean sameId = channel.getChannelId() == channelId;
        final boolean sameType = channel.getType() == ChannelType.Main;
        if (sameId && sameType) {
          LOGGER.info("Main channel is stopped.");
          stoppedLatch.countDown();
        }
      }
    };
    // The listener is registered before the message is sent, so an immediate disconnect is not
    // missed.
    transport.addListener(listener);
    send(new ShutdownMessage(MessageUIDGenerator.generate()));
    try {
      Browser.MessageDispatcher.awaitLatch(stoppedLatch,
          new IpcFailureException("Failed to execute shutdown post message."));
    } finally {
      transport.removeListener(listener);
    }
    mainChannel = null;
  }


  /**
   * Waiting for the Chromium process exit.
   */
  private void waitForProcessExit() {
    LOGGER.info("Waiting process exit...");
    final CountDownLatch exitLatch = new CountDownLatch(1);
    // Waiting for the Chromium process exit.
    final ProcessExitListener exitListener = new ProcessExitListener() {
      @Override
      public void onExit(long exitCode) {
        LOGGER.info("Chromium process exited with code: " + exitCode);
        exitLatch.countDown();
      }
    };
    // The listener is added before the isRunning check, so an exit right after the check still
    // releases the latch.
    launcher.addListener(exitListener);
    try {
      if (launcher.isRunning()) {
        Browser.MessageDispatcher.awaitLatch(exitLatch,
            new IpcFailureException("Chromium process hasn't been exited because of timeout."));
      }
    } finally {
      launcher.removeListener(exitListener);
    }
  }

  /**
   * Waits for channels disconnection.
   */
  private synchronized void waitForChannelsDisconnection() {
    // This polls every 500 ms with no upper bound. The lock is reentrant from stop(), and
    // ChannelListener.onResponse is not synchronized, so it can still remove channels meanwhile.
    // After an interrupt the flag is restored and the loop continues.
    while (!channels.isEmpty()) {
      LOGGER.info("Waiting for channels disconnection...");
      for (Channel channel : getChannels()) {
        LOGGER.info("\tWaiting for channel: " + channel);
      }
      try {
        TimeUnit.MILLISECONDS.sleep(500);
      } catch (InterruptedException ignore) {
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Adds new listener into the IPC.
   *
   * @param listener the listener to be added.
   */
  public void addListener(IpcListenerAdapter listener) {
    // A listener already present, by equals, is not added again.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  /**
   * Removes the registered listener.
   *
   * @param listener the listener to be removed
   */
  public void removeListener(IpcListenerAdapter listener) {
    listeners.remove(listener);
  }

  /**
   * Returns the list of listeners registered in this IPC.
   *
   * @return list of all listeners
   */
  public List<IpcListenerAdapter> getListeners() {
    // This returns a snapshot, so listeners may add or remove listeners while being notified.
    return new ArrayList<IpcListenerAdapter>(listeners);
  }

  /**
   * Looks for channel with given id and type.
   *
   * @return the found channel or null
   */
  public Channel findChannel(long id, ChannelType type) {
    for (Channel channel : getChannels()) {
      final boolean sameId = channel.getChannelId() == id;
      final boolean sameType = channel.getType() == type;
      if (sameId && sameType) {
        return channel;
      }
    }
    return null;
  }

  /**
   * Checks whether is contains channel with given id and type or not.
   */
  public boolean hasChannel(final long id, final ChannelType type) {
    for (Channel channel : getChannels()) {
      final boolean sameId = channel.getChannelId() == id;
      final boolean sameType = channel.getType() == type;
      if (sameId && sameType) {
        return true;
      }
    }
    return false;
  }

  /**
   * Blocks current thread until needed channel will be created with given id.
   *
   * @param id   needed channel id
   * @param type type of needed channel
   */
  public void waitForChannel(final long id, final ChannelType type) {
    final CountDownLatch channelLatch = new CountDownLatch(1);
    final IpcListenerAdapter listener = new IpcListenerAdapter() {
      @Override
      public void onRequest(Channel channel) {
        final boolean sameId = channel.getChannelId() == id;
        final boolean sameType = channel.getType() == type;
        if (sameId && sameType) channelLatch.countDown();
      }
    };
    // The listener is registered before the hasChannel check, so a channel that connects between
    // the check and the wait still releases the latch.
    addListener(listener);
    if (hasChannel(id, type)) {
      removeListener(listener);
      return;
    }

    try {
      Browser.MessageDispatcher.awaitLatch(channelLatch,
          new IpcFailureException("Failed to get Browser channel " + id));
    } finally {
      removeListener(listener);
    }
  }

  private List<Channel> getChannels() {
    return new ArrayList<Channel>(channels);
  }

  /**
   * Looks for active render channel used to transfer IPC messages for the given {@link Channel}.
   *
   * @param channel channel whose browser the render channel belongs to
   * @return established render channel or null if the channel doesn't exist
   */
  public Channel findRenderChannel(Channel channel) {
    // Returns the first render channel with the same browser id, or null.
    for (Channel ch : getChannels()) {
      final boolean render = ch.getType() == ChannelType.Render;
      final boolean sameBrowser = ch.getBrowserId() == channel.getBrowserId();
      if (render && sameBrowser) {
        return ch;
      }
    }
    return null;
  }

  @Override
  public synchronized void send(Message m) {
    // Throws IllegalStateException when the transport is not running.
    if (!isTransportRunning()) throw new IllegalStateException("IPC isn't started.");
    mainChannel.send(m);
  }

  @Override
  public synchronized <T extends Message> T request(T m) {
    if (!isTransportRunning()) throw new IllegalStateException("IPC isn't started.");
    return mainChannel.request(m);
  }

  final class ChannelListener extends IpcHandlerAdapter {
    @Override
    public void onRequest(Channel channel) {
      // A repeat of an id and type already tracked is ignored, so listeners hear each channel
      // connect once.
      if (!hasChannel(channel.getChannelId(), channel.getType())) {
        channels.add(channel);
        LOGGER.info("Channel is connected: " + channel);
        for (IpcListenerAdapter listener : getListeners()) {
          listener.onRequest(channel);
        }
      }
    }

    @Override
    public void onResponse(Channel channel) {
      // Only tracked channels notify listeners, so an unknown or repeated disconnect is silent.
      if (channels.remove(channel)) {
        LOGGER.info("Channel is disconnected: " + channel);
        for (IpcListenerAdapter listener : getListeners()) {
          listener.onResponse(channel);
        }
      }
    }
  }
}
