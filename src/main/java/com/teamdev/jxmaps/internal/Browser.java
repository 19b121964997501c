/*
 * Creates and drives one browser instance that runs in a separate process and is reached over IPC
 * channels from the launcher's shared IpcManager. A top-level browser asks the manager for a new
 * Browser-type channel and then blocks until about:blank finishes loading in the main frame; a
 * popup browser instead adopts a channel the process already opened. Two channels are kept:
 * ipcChannel for browser-level messages, and a render channel, swapped in by
 * RenderChannelListener, for scripts, HTML data, frame checks and script contexts.
 * MessageDispatcher turns incoming messages into listener tasks, download decisions and print
 * replies on a single events thread. dispose pings, closes both channels, waits for the process's
 * response, then queues dispose callbacks and shuts that thread down.
 */
package com.teamdev.jxmaps.internal;

import com.teamdev.jxmaps.ConsoleEvent;
import com.teamdev.jxmaps.Callback;
import com.teamdev.jxmaps.ExtendedListener;
import com.teamdev.jxmaps.FailLoadingEvent;
import com.teamdev.jxmaps.FinishLoadingEvent;
import com.teamdev.jxmaps.FinishLoadingUrlEvent;
import com.teamdev.jxmaps.FrameLoadEvent;
import com.teamdev.jxmaps.IpcListenerAdapter;
import com.teamdev.jxmaps.LoadListener;
import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.NavigationEvent;
import com.teamdev.jxmaps.NetError;
import com.teamdev.jxmaps.PrintJobEvent;
import com.teamdev.jxmaps.StartLoadingEvent;
import com.teamdev.jxmaps.ValueHolder;
import com.teamdev.jxmaps.internal.internal.ProxyConfig;
import com.teamdev.jxmaps.internal.internal.DownloadItemImpl;
import com.teamdev.jxmaps.internal.internal.SharedMemoryLibrary;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.TaskExecutor;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.ChannelType;
import com.teamdev.jxmaps.internal.internal.ipc.IdGenerator;
import com.teamdev.jxmaps.internal.internal.ipc.IpcFailureException;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;
import com.teamdev.jxmaps.internal.internal.ipc.message.BeforeDisposeBrowserMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.CreateBrowserMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.DisposeBrowserMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.DownloadTargetDeterminedMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.ExecuteCommandMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.ExecuteJavaScriptMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.FrameSetBoundsMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.IsFrameExistsMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.LoadDataMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.LoadURLMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageUIDGenerator;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnAddNewContentsMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnBeforeDownloadMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnConsoleMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnDidCommitProvisionalLoadForFrameMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnDidCreateScriptContextMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnDidFailLoadMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnDidFailProvisionalLoadMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnDidFinishLoadMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnDidRemoveScriptContextMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnDidStartProvisionalLoadForFrameMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnDocumentAvailableInMainFrameMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnDocumentLoadedInFrameMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnPrintingDoneMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnRequestPrintSettingsMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnShouldCreateWebContentsMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnToggleFullscreenModeMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnWindowCloseMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.PingMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.RequestPrintSettingsReplyMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.SetBoundsMessage;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * Browser is the HTML page holder. It loads pages and executes JavaScript in them over IPC.
 */
public class Browser {

    /**
     * Logger shared by every Browser and its nested classes; it records exceptions thrown by the
     * download and print handlers and the missing-printer case.
     */
    final static Logger logger;

    static {
        logger = Logging.getBrowserLogger();
    }

    /**
     * Fixed at construction. setSize uses it to pick SetBoundsMessage or FrameSetBoundsMessage,
     * and it is passed on unchanged to popup browsers created in the OnAddNewContents branch.
     */
    private final BrowserType browserType;
    /**
     * Supplies the IpcManager plus the directories, locale, proxy option and connection ID that
     * createChannel packs into CreateBrowserMessage; the constructor rejects null.
     */
    private final BrowserLauncher browserContext;
    /**
     * JsContext instances keyed by frame ID and world ID; ScriptContextListener fills and empties
     * it, executeJavaScriptWithResult reads frame -1 world 0, and dispose disposes whatever is
     * left.
     */
    private final JsContextRegistry scriptContexts;
    /**
     * Attached to ipcChannel in the constructor and detached in dispose, so browser-level messages
     * reach it only while the browser is alive.
     */
    private final MessageListener messageDispatcher;
    /**
     * Only one render channel carries this listener at a time: RenderChannelListener removes it
     * from the old channel before adding it to the new one.
     */
    private final MessageListener scriptContextListener;
    /**
     * Registered on the IpcManager in the constructor and removed in dispose's finally block, even
     * when the teardown waits throw.
     */
    private final IpcListenerAdapter renderChannelListener;
    /**
     * Copy-on-write, so dispose can iterate a snapshot while other threads add; addDisposeListener
     * skips duplicates.
     */
    private final List<Callback<Browser>> disposeListeners;
    /**
     * Copy-on-write list; the dispatcher takes a snapshot through copyLoadListeners before
     * queueing one task per listener.
     */
    private final List<LoadListener> loadListeners;
    /**
     * Read as a snapshot in the OnConsoleMessage branch.
     */
    private final List<ExtendedListener> consoleListeners = new CopyOnWriteArrayList<>();
    /**
     * Single-thread executor: load events, download decisions, print replies and dispose callbacks
     * run one at a time in the order they were queued, off the thread that delivered the IPC
     * message. dispose shuts it down last.
     */
    final TaskExecutor eventsThread;
    /**
     * Current render channel. It stays null for a new browser until RenderChannelListener sees a
     * matching Render channel, is looked up at once for a paired popup, is replaced under the
     * Browser monitor, and is set to null by dispose. Script execution, LoadData and frame checks
     * all require it.
     */
    private Channel channel;
    /**
     * Browser-level channel, created or paired in the constructor and never reassigned; URL loads,
     * bounds, pings, dispose messages, download decisions and print replies go over it.
     */
    private final Channel ipcChannel;

    /**
     * Asked for a BoundsSetter on OnShouldCreateWebContents; while it is null, that branch leaves
     * the message untouched.
     */
    private BoundsSetterProvider popupHandler;
    /**
     * Holds the setter from OnShouldCreateWebContents until the following OnAddNewContents uses it
     * and clears it, so each setter is applied to one new browser.
     */
    private BoundsSetter newWindowHandler;

    /**
     * Print jobs keyed by request ID, put when a print is not cancelled and removed on
     * OnPrintingDone; the window-closing thread waits until this map is empty.
     */
    final Map<Integer, PrintJob> printRequests;
    /**
     * Consulted once per download on the events thread; when it is null, allow stays false and the
     * reply marks the download as cancelled.
     */
    private DownloadHandler downloadHandler;
    /**
     * When set, it sees every PrintJob before the reply; when null, printing goes ahead with the
     * settings built from the request.
     */
    PrintJobInterceptor printHandler;

    /**
     * Creates a new Browser instance with default BrowserContext and BrowserType.
     */
    public Browser() {
        // Uses the launcher singleton and the type from BrowserType.detect(), then creates a fresh
        // channel and waits for about:blank.
        this(BrowserLauncher.getInstance());
    }

    /**
     * Creates a new Browser instance with the specified BrowserContext.
     *
     * @param browserContext browser context
     */
    private Browser(BrowserLauncher browserContext) {
        this(BrowserType.detect(), browserContext);
    }

    /**
     * Creates a new Browser instance with the specified BrowserType.
     *
     * @param browserType browser type
     */
    public Browser(final BrowserType browserType) {
        // Same as the default constructor but with the caller's type; passing HEAVYWEIGHT on Mac
        // with jxmaps.ipc.external set throws IllegalArgumentException.
        this(browserType, BrowserLauncher.getInstance());
    }

    /**
     * Creates a new Browser instance with the specified BrowserType and BrowserContext.
     *
     * @param browserType    browser type
     * @param browserContext browser context
     */
    private Browser(final BrowserType browserType, final BrowserLauncher browserContext) {
        // Passes a null channel, which makes the full constructor create a new browser channel
        // instead of pairing.
        this(browserType, browserContext, null);
    }

    /**
     * Creates a new Browser instance with the specified BrowserType, BrowserContext
     * and Channel.
     *
     * @param browserType    browser type
     * @param browserContext browser context
     * @param pairedWith     the channel that this Browser instance will be paired with
     */
    private Browser(final BrowserType browserType, final BrowserLauncher browserContext, final Channel pairedWith) {
        // browserType is stored before the context check, and a null type is not rejected here;
        // BrowserType.detect() supplies it for the default constructors.
        this.browserType = browserType;
        if (browserContext == null) {
            throw new IllegalArgumentException("The browserContext cannot be null.");
        }
        this.browserContext = browserContext;

        // Boolean.getBoolean reads the system property, so only the value "true" (ignoring case)
        // enables external IPC. The Mac check throws before any IPC is started.
        final boolean external = Boolean.getBoolean("jxmaps.ipc.external");
        final boolean heavyweight = browserType == BrowserType.HEAVYWEIGHT;
        if (SystemInfo.isMac() && external && heavyweight) {
            throw new IllegalArgumentException("The 'jxmaps.ipc.external' VM parameter is used. The HEAVYWEIGHT " +
                                               "browser type isn't compatible with the VM parameter on Mac OS X. " +
                                               "Use the LIGHTWEIGHT browser type instead.");
        }

        // The manager has to be running before createChannel sends CreateBrowserMessage or
        // findRenderChannel is called.
        browserContext.getIpcManager().start();

        // A null pairedWith means a new top-level browser; otherwise this instance wraps a popup
        // channel handed over by the OnAddNewContents branch.
        final boolean createChannel = pairedWith == null;
        ipcChannel = createChannel ? createChannel(browserContext, browserType) : pairedWith;

        scriptContextListener = new ScriptContextListener();
        // A new browser has no render channel yet and gets one from RenderChannelListener; a
        // paired popup looks its render channel up now and attaches the script context listener
        // immediately.
        channel = createChannel ? null : browserContext.getIpcManager().findRenderChannel(ipcChannel);
        if (channel != null) {
            channel.addListener(scriptContextListener);
        }

        // The lists and the executor are built before the dispatcher is attached, because
        // dispatched messages call copyLoadListeners and queue tasks on eventsThread.
        disposeListeners = new CopyOnWriteArrayList<>();
        scriptContexts = new JsContextRegistry();
        eventsThread = TaskExecutor.createSingleThreadExecutor("Browser Events Thread");
        loadListeners = new CopyOnWriteArrayList<>();
        printRequests = new ConcurrentHashMap<>();

        messageDispatcher = new MessageDispatcher(this);
        ipcChannel.addListener(messageDispatcher);

        // Registered before waitForBlankPage, so a render channel opened while about:blank loads
        // is captured into the channel field.
        renderChannelListener = new RenderChannelListener();
        browserContext.getIpcManager().addListener(renderChannelListener);

        // Only newly created browsers block here; paired popups return at once without loading
        // anything.
        if (createChannel) {
            waitForBlankPage();
        }
    }

    /**
     * Returns browser type of this Browser instance.
     *
     * @return browser type
     */
    public final BrowserType getBrowserType() {
        return browserType;
    }

    /**
     * Returns ipcChannel, not the render channel held in the field named channel; dispose uses its
     * ID to recognise the closing response.
     */
    private Channel getChannel() {
        return ipcChannel;
    }

    private IpcManager getIPC() {
        return browserContext.getIpcManager();
    }

    /**
     * Fire-and-forget on ipcChannel; sendAndReceive below blocks for the reply to a request of the
     * same message type.
     */
    private void sendMessage(final Message message) {
        ipcChannel.send(message);
    }

    private <M extends Message> M sendAndReceive(final M message) {
        return ipcChannel.request(message);
    }

    /**
     * Defines size of the Browser in pixels.
     *
     * @param width  browser width in pixels
     * @param height browser height in pixels
     */
    public final void setSize(final int width, final int height) {
        // Zero width or height is accepted and sent; negatives throw before any message goes out.
        // For example, setSize(800, 600) on a LIGHTWEIGHT browser sends Rectangle(0, 0, 800, 600),
        // and on HEAVYWEIGHT sends bounds 0, 0, 800, 600.
        if (width < 0) {
            throw new IllegalArgumentException("Width cannot be negative");
        }
        if (height < 0) {
            throw new IllegalArgumentException("Height cannot be negative");
        }
        if (browserType == BrowserType.LIGHTWEIGHT) {
            sendMessage(new SetBoundsMessage(MessageUIDGenerator.generate(), new Rectangle(width, height)));
        }
        if (browserType == BrowserType.HEAVYWEIGHT) {
            sendMessage(new FrameSetBoundsMessage(MessageUIDGenerator.generate(), 0, 0, width, height));
        }
    }

    /**
     * Blocks the constructor until the main frame finishes its first load; finish events from
     * subframes do not count the latch down.
     */
    private void waitForBlankPage() {
        final CountDownLatch latch = new CountDownLatch(1);

        final LoadListener listener = new LoadListener() {
            @Override
            public void onFinishLoading(final FinishLoadingEvent event) {
                if (event.isMainFrame()) {
                    latch.countDown();
                }
            }
        };

        // The listener is added before the load starts, so a finish that arrives quickly cannot be
        // missed.
        addLoadListener(listener);

        loadUrl("about:blank");


        try {
            // On Mac, with JavaFX present and the caller on the FX application thread, this
            // busy-loops running SharedMemoryLibrary's pending tasks on this thread until the
            // latch reaches zero. The loop has no timeout; once it exits, awaitLatch returns at
            // once.
            if (SystemInfo.isMac() && SystemInfo.isJavaFxAvailable() && Platform.isFxApplicationThread()) {
                while (latch.getCount() != 0) {
                    SharedMemoryLibrary.getInstance().runPendingTasks();
                }
            }
            // Elsewhere this waits up to 500 seconds and throws the BrowserException on timeout;
            // an interrupt restores the flag and returns without throwing.
            MessageDispatcher.awaitLatch(latch, new BrowserException("Failed to load 'about:blank' web page within 500 seconds."));
        } finally {
            // The temporary listener is detached on success, timeout and interrupt alike.
            removeLoadListener(listener);
        }
    }

    /**
     * Allocates a fresh ID, asks the process to create a browser with it, and waits for a
     * Browser-type channel request carrying that ID; requests for other IDs or channel types are
     * ignored.
     */
    private static Channel createChannel(final BrowserLauncher browserLauncher, final BrowserType browserType) {
        // The proxy rule comes from the launcher option, and its value, host, port and PAC URL
        // travel in the create message.
        final ProxyConfig proxyConfig = ProxyConfig.fromProxyRule(browserLauncher.getOption());
        final int id = IdGenerator.next();

        final CountDownLatch latch = new CountDownLatch(1);

        final IpcListenerAdapter listener = new IpcListenerAdapter() {
            @Override
            public void onRequest(final Channel channel) {
                final boolean browser = channel.getType() == ChannelType.Browser;
                if (browser && channel.getChannelId() == id) {
                    latch.countDown();
                }
            }
        };

        final IpcManager ipcManager = browserLauncher.getIpcManager();
        // The listener is registered before the message is sent, so the channel request cannot
        // slip past unseen.
        ipcManager.addListener(listener);

        // The final boolean is true only for LIGHTWEIGHT; everything else comes from the launcher
        // and the parsed proxy configuration.
        ipcManager.send(new CreateBrowserMessage(
                MessageUIDGenerator.generate(), id,
                browserLauncher.getConnectionId(),
                browserLauncher.getCacheDir(),
                browserLauncher.getTmpDir(),
                browserLauncher.getDataDir(),
                browserLauncher.getLocale(),
                proxyConfig.getValue(), proxyConfig.getHost(),
                proxyConfig.getPort(), proxyConfig.getPacUrl(),
                1.0, browserType == BrowserType.LIGHTWEIGHT
        ));

        try {
            // Same Mac and FX-thread task pump as in waitForBlankPage, with no timeout of its own.
            if (SystemInfo.isMac() && SystemInfo.isJavaFxAvailable() && Platform.isFxApplicationThread()) {
                while (latch.getCount() != 0) {
                    SharedMemoryLibrary.getInstance().runPendingTasks();
                }
            }
            MessageDispatcher.awaitLatch(latch, new IpcFailureException("Failed to get Browser browserChannel " + id));
        } finally {
            // The listener is removed whether the wait succeeds or throws.
            ipcManager.removeListener(listener);
        }

        // The channel is looked up again after the wait. A null here throws the same IpcFailureException
        // as a timeout.
        final Channel channel = ipcManager.findChannel(id, ChannelType.Browser);
        if (channel == null) {
            throw new IpcFailureException("Failed to get Browser browserChannel " + id);
        }
        return channel;
    }

    /**
     * Adds specified LoadListener to listen browser load events.
     *
     * @param listener load listener
     */
    public final void addLoadListener(LoadListener listener) {
        // A listener already in the list is not added again, so registering it twice still
        // delivers each event once.
        if (!loadListeners.contains(listener)) {
            loadListeners.add(listener);
        }
    }

    /**
     * Removes specified LoadListener.
     *
     * @param listener load listener
     */
    private void removeLoadListener(LoadListener listener) {
        // Used by waitForBlankPage to detach its temporary listener; it is private, so callers
        // outside this class cannot remove listeners.
        loadListeners.remove(listener);
    }

    /**
     * Copies all attached LoadListener's to new temporary list.
     *
     * @return temporary list of LoadListener's
     */
    private List<LoadListener> copyLoadListeners() {
        // Snapshot used by the dispatcher, so a listener added while tasks are being queued does
        // not receive the event already in progress.
        return new ArrayList<>(loadListeners);
    }

    /**
     * Specifies popup handler to allow display popups in a new window.
     *
     * @param popupHandler popup handler
     */
    public final void setPopupHandler(BoundsSetterProvider popupHandler) {
        // Passing null turns popup handling off: OnShouldCreateWebContents then leaves the create
        // decision untouched.
        this.popupHandler = popupHandler;
    }

    /**
     * You can get popup handler by using this method
     *
     * @return popup handler
     */
    public final BoundsSetterProvider getPopupHandler() {
        return popupHandler;
    }

    /**
     * Set download handler to manage download item.
     *
     * @param downloadHandler download handler
     */
    public final void setDownloadHandler(DownloadHandler downloadHandler) {
        // Read on the events thread when each download starts; replacing it affects only downloads
        // whose task has not run yet.
        this.downloadHandler = downloadHandler;
    }

    /**
     * You can get download handler by using this method
     *
     * @return download handler
     */
    public final DownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    /**
     * Runs an editing command over the render channel and blocks for its result; synchronized with
     * the other frame and channel methods.
     */
    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "ConstantConditions"})
    public final synchronized boolean executeCommand(long frameId, EditCommand command, String value) {
        if (command == null) {
            throw new IllegalArgumentException("The command parameter cannot be null.");
        }
        // Frame -1 or -2 skips the check; any other ID needs a live render channel and a positive
        // reply from the process, or this throws.
        checkFrameExists(frameId);

        boolean result = false;
        // Before a render channel exists, the command is not sent and false is returned.
        if (channel != null) {
            final ExecuteCommandMessage request = new ExecuteCommandMessage(MessageUIDGenerator.generate(),
                    frameId,
                    command.getCommandName(),
                    value);

            final ExecuteCommandMessage response = channel.request(request);
            result = response.getResult();
        }
        return result;
    }

    /**
     * Sets the PrintJobInterceptor that is consulted before printing.
     *
     * @param printHandler PrintJobInterceptor instance
     */
    public final void setPrintHandler(PrintJobInterceptor printHandler) {
        // Read on the events thread when each print request is handled.
        this.printHandler = printHandler;
    }

    /**
     * Returns the PrintJobInterceptor that is consulted before printing.
     *
     * @return PrintJobInterceptor instance
     */
    public final PrintJobInterceptor getPrintHandler() {
        return printHandler;
    }

    /**
     * Disposes the browser and all allocated resources.
     * <p/>
     * This operation is irreversible.
     */
    public final synchronized void dispose() {
        // Nothing is torn down when isNotAlive() returns true, which happens when the ping throws
        // or reports the process not alive.
        if (isNotAlive()) {
            return;
        }

        // Counted down when a Browser-type channel with this browser's ipcChannel ID reports a
        // response; responses for other IDs are ignored.
        final CountDownLatch latch = new CountDownLatch(1);

        final IpcListenerAdapter listener = new IpcListenerAdapter() {
            @Override
            public void onResponse(final Channel channel) {
                final boolean browser = channel.getType() == ChannelType.Browser;
                if (channel.getChannelId() == getChannel().getChannelId() && browser) {
                    latch.countDown();
                }
            }
        };

        final IpcManager ipc = getIPC();
        ipc.addListener(listener);

        try {
            // The render channel stops sending first and finishes its outstanding requests before
            // the browser-level teardown messages go out.
            if (channel != null) {
                closeChannel(channel);
                channel.awaitPendingRequests();
            }
            // BeforeDisposeBrowserMessage is a blocking request, so the process acknowledges it
            // before DisposeBrowserMessage is sent.
            sendAndReceive(new BeforeDisposeBrowserMessage(MessageUIDGenerator.generate()));

            sendMessage(new DisposeBrowserMessage(MessageUIDGenerator.generate()));
            // Sending is stopped right after the dispose message, and awaitPendingRequests then
            // waits for requests already in flight on ipcChannel.
            closeChannel(ipcChannel);

            ipcChannel.awaitPendingRequests();

            // Same Mac and FX-thread task pump as in the constructor waits, looping until the
            // response listener fires.
            if (SystemInfo.isMac() && SystemInfo.isJavaFxAvailable() && Platform.isFxApplicationThread()) {
                while (latch.getCount() != 0) {
                    SharedMemoryLibrary.getInstance().runPendingTasks();
                }
            }

            // Waits up to 500 seconds for the response and throws the IpcFailureException on
            // timeout.
            MessageDispatcher.awaitLatch(latch, new IpcFailureException("Failed to execute WebEngine dispose post message."));

            // Every context still registered is unregistered and disposed, so JSValue objects
            // bound to them are not left with live contexts.
            for (JsContext context : scriptContexts.getContexts()) {
                scriptContexts.unregister(context);
                context.dispose();
            }

            ipcChannel.removeListener(messageDispatcher);

            if (channel != null) {
                channel.removeListener(scriptContextListener);
                channel = null;
            }
        } finally {
            // The render listener and the response listener are removed and the manager is stopped
            // even when a wait or request above throws.
            ipc.removeListener(renderChannelListener);
            ipc.removeListener(listener);
            ipc.stop();
        }

        final ValueHolder<Browser> webEngineHolder = new ValueHolder<>(this);
        // Dispose callbacks are queued on the events thread over a copy of the list, so callbacks
        // registered meanwhile are not run; each is invoked without an argument.
        for (final Callback listenerCallback : new ArrayList<>(disposeListeners)) {
            // event thread isn't shut down yet, so it is safe to invoke in it
            eventsThread.execute(new Runnable() {
                @Override
                public void run() {
                    listenerCallback.invoke();
                }
            });
        }
        // Called after all callbacks are queued; no further events can be queued once the executor
        // is shut down.
        eventsThread.shutdown();
    }

    /**
     * Accepts null and only stops outgoing sends; listeners stay attached until removed.
     */
    private static void closeChannel(final Channel channel) {
        if (channel != null) {
            channel.stopSending();
        }
    }

    /**
     * Returns true when the browser process no longer answers a ping.
     */
    private synchronized boolean isNotAlive() {
        // Any exception from the ping, as well as a negative reply, counts as not alive, so
        // dispose on an already broken channel returns without tearing anything down.
        try {
            final PingMessage ping = sendAndReceive(new PingMessage(MessageUIDGenerator.generate()));
            return !ping.isAlive();
        } catch (Exception e) {
            return true;
        }
    }


    /**
     * Adds dispose listener which will be triggered when this browser is disposed.
     * A browser can be disposed in 2 cases: when {@link #dispose()} is called or when
     * the corresponding window for this browser is closed.
     *
     * @param listener dispose listener
     */
    public final void addDisposeListener(final Callback<Browser> listener) {
        // Duplicates are ignored, so one listener runs once per dispose.
        if (!disposeListeners.contains(listener)) {
            disposeListeners.add(listener);
        }
    }

    /**
     * Loads document for specified url.
     *
     * @param url web address url
     */
    private synchronized void loadUrl(String url) {
        // Use -1 to load URL to main frame
        loadUrlInternal(-1, url);
    }

    /**
     * Loads document for specified url into the main frame.
     *
     * @param frameId frame ID
     * @param url     web address url
     */
    private synchronized void loadUrlInternal(long frameId, String url) {
        // Null is rejected, but an empty string is sent; checkFrameExists(-1) returns immediately,
        // so no IPC round trip happens before the LoadURLMessage goes out over ipcChannel.
        if (url == null) {
            throw new IllegalArgumentException("The url parameter cannot be null.");
        }
        checkFrameExists(-1);

        final Message request = new LoadURLMessage(MessageUIDGenerator.generate(),
                url,
                -1);
        sendMessage(request);
    }

    /**
     * Loads specified html document directly to browser.
     *
     * @param html html document
     */
    public final synchronized void loadHtml(String html) {
        // Delegates with frame -1, so the document replaces the main frame's content.
        loadHtmlInternal(-1, html);
    }

    /**
     * Loads specified html document directly to the main frame.
     *
     * @param frameId frame ID
     * @param html    html document
     */
    private synchronized void loadHtmlInternal(long frameId, String html) {
        // Both null and the empty string are rejected before anything is sent.
        if (html == null || html.isEmpty()) {
            throw new IllegalArgumentException("The html parameter cannot be null or empty.");
        }
        checkFrameExists(-1);

        // The html is wrapped with UTF-8 encoding and about:blank as its base URL.
        loadHtmlDocument(-1, new LoadHTMLParams(html, "UTF-8", "about:blank"));
    }

    /**
     * Loads specified html document directly to the specified browser frame.
     *
     * @param frameId frame ID
     * @param params  load html parameter
     */
    private synchronized void loadHtmlDocument(long frameId, LoadHTMLParams params) {
        // The MIME type is fixed to text/html whatever the params contain.
        String mimeType = "text/html";
        LoadDataParams data = new LoadDataParams(params.getHtml(), mimeType,
                params.getTextEncoding(), params.getBaseUrl());
        sendLoadData(frameId, data);
    }

    /**
     * Sends over the render channel, not ipcChannel; without a render channel, or with a closed
     * one, it throws IllegalStateException and nothing is sent.
     */
    private synchronized void sendLoadData(long frameId, LoadDataParams params) {
        checkFrameExists(frameId);

        if (channel == null || channel.isClosed()) {
            throw new IllegalStateException("HTML document isn't available.");
        }

        channel.send(new LoadDataMessage(MessageUIDGenerator.generate(),
                params.getHtml(),
                params.getMimeType(),
                params.getTextEncoding(),
                params.getBaseUrl(),
                frameId));
    }

    /**
     * Fire-and-forget over the render channel; use executeJavaScriptWithResult to get a value
     * back.
     */
    public final synchronized void executeJavaScript(String script) {
        executeJavaScriptInternal(-1, script);
    }

    /**
     * Not synchronized. The render channel is copied to a local first, so a concurrent swap by
     * RenderChannelListener or the reset in dispose cannot change it between the null check and
     * the request.
     */
    @SuppressWarnings("ConstantConditions")
    public final JSValue executeJavaScriptWithResult(String script) {
        if (script == null) {
            throw new IllegalArgumentException("The javaScript parameter cannot be null.");
        }

        checkFrameExists(-1);

        final Channel channel = this.channel;
        if (channel == null || channel.isClosed()) {
            throw new IllegalStateException("HTML document isn't available.");
        }

        final ExecuteJavaScriptMessage response = channel.request(
                new ExecuteJavaScriptMessage(MessageUIDGenerator.generate(), -1, script, true));


        // The reply's return value is parsed with IpcValue.parseFirst and converted against
        // whatever the registry holds for frame -1, world 0.
        final IpcValue value = IpcValue.parseFirst(response.getReturnValue());
        return MessageDispatcher.createJSValue(value, scriptContexts.find(-1, 0));
    }

    /**
     * Executes JavaScript expression in Browser.
     *
     * @param javaScript JavaScript expression
     */
    private synchronized void executeJavaScriptInternal(long frameId, String javaScript) {
        // Null scripts throw; the script is sent as-is over the render channel with frame -1.
        if (javaScript == null) {
            throw new IllegalArgumentException("The javaScript parameter cannot be null.");
        }
        checkFrameExists(-1);

        if (channel == null || channel.isClosed()) {
            throw new IllegalStateException("HTML document isn't available.");
        }
        channel.send(new ExecuteJavaScriptMessage(MessageUIDGenerator.generate(), -1, javaScript));
    }

    /**
     * Frame IDs -1 and -2 return without any IPC. Any other ID needs an open render channel,
     * otherwise IllegalStateException; a reply of false throws IllegalArgumentException. For
     * example, frame 5 before the render channel arrives throws IllegalStateException.
     */
    private synchronized void checkFrameExists(long frameId) {
        if (frameId == -1 || frameId == -2) {
            return;
        }

        if (channel == null || channel.isClosed()) {
            throw new IllegalStateException("HTML document isn't available.");
        }

        final IsFrameExistsMessage response = channel.request(
                new IsFrameExistsMessage(MessageUIDGenerator.generate(),
                        frameId, false));
        if (!response.getResult()) {
            throw new IllegalArgumentException("The '" + frameId + "' frame ID doesn't exist.");
        }
    }

    /**
     * Attached to ipcChannel and called for every browser-level message. It branches on the
     * message type and mostly queues work on the owning browser's events thread instead of running
     * listeners on the delivering thread. It also holds static helpers for JS values, page ranges,
     * latches and ports that other code reaches by class name.
     */
    public class MessageDispatcher implements MessageListener {

        private Browser browser;

        private MessageDispatcher(final Browser browser) {
            this.browser = browser;
        }

        @Override
        public void onMessage(final Message message) {
            final MessageType type = message.getType();

            // Builds a StartLoadingEvent from the frame IDs, validated URL and error-page flag,
            // then queues one task per listener in the snapshot.
            if (type == MessageType.OnDidStartProvisionalLoadForFrame) {
                final OnDidStartProvisionalLoadForFrameMessage onStart = (OnDidStartProvisionalLoadForFrameMessage) message;
                final StartLoadingEvent event = new StartLoadingEvent(browser,
                        onStart.getFrameId(),
                        onStart.getParentFrameId(),
                        onStart.isMainFrame(),
                        onStart.getValidatedURL(),
                        onStart.isErrorPage()
                );
                for (LoadListener listener : browser.copyLoadListeners()) {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } else if (type == MessageType.OnDidCommitProvisionalLoadForFrame) {
                // Builds a FinishLoadingUrlEvent for the committed URL and queues one task per
                // load listener.
                final OnDidCommitProvisionalLoadForFrameMessage onCommit = (OnDidCommitProvisionalLoadForFrameMessage) message;
                final FinishLoadingUrlEvent event = new FinishLoadingUrlEvent(browser,
                        onCommit.getFrameId(),
                        onCommit.isMainFrame(),
                        onCommit.getURL()
                );
                for (LoadListener listener : browser.copyLoadListeners()) {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } else if (type == MessageType.OnDidFinishLoad) {
                // Each load listener's onFinishLoading gets the event on the events thread;
                // waitForBlankPage's latch depends on this branch.
                final OnDidFinishLoadMessage onFinish = (OnDidFinishLoadMessage) message;
                final FinishLoadingEvent event = new FinishLoadingEvent(browser,
                        onFinish.getFrameId(),
                        onFinish.isMainFrame(),
                        onFinish.getValidatedURL()
                );
                for (final LoadListener listener : browser.copyLoadListeners()) {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinishLoading(event);
                        }
                    });
                }
            } else if (type == MessageType.OnDidFailProvisionalLoad) {
                // NetError.fromCode maps the numeric error code; each listener's onEvent runs on
                // the events thread.
                final OnDidFailProvisionalLoadMessage onFailed = (OnDidFailProvisionalLoadMessage) message;
                final FailLoadingEvent event = new FailLoadingEvent(browser,
                        onFailed.getFrameId(),
                        onFailed.isMainFrame(),
                        onFailed.getValidatedURL(),
                        NetError.fromCode(onFailed.getErrorCode()),
                        onFailed.getErrorDescription()
                );
                for (final LoadListener listener : browser.copyLoadListeners()) {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEvent();
                        }
                    });
                }
            } else if (type == MessageType.OnDidFailLoad) {
                // Same handling as the provisional failure above, for a load that failed after it
                // was committed.
                final OnDidFailLoadMessage failLoad = (OnDidFailLoadMessage) message;
                final FailLoadingEvent event = new FailLoadingEvent(browser,
                        failLoad.getFrameId(),
                        failLoad.isMainFrame(),
                        failLoad.getValidatedURL(),
                        NetError.fromCode(failLoad.getErrorCode()),
                        failLoad.getErrorDescription()
                );
                for (final LoadListener listener : browser.copyLoadListeners()) {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEvent();
                        }
                    });
                }
            } else if (type == MessageType.OnDocumentAvailableInMainFrame) {
                // The event carries only the browser; one task is queued per load listener.
                final NavigationEvent event = new NavigationEvent(browser);
                for (final LoadListener listener : browser.copyLoadListeners()) {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } else if (type == MessageType.OnDocumentLoadedInFrame) {
                // FrameLoadEvent carries the frame ID and whether it is the main frame.
                final OnDocumentLoadedInFrameMessage loadInFrame = (OnDocumentLoadedInFrameMessage) message;
                final FrameLoadEvent event = new FrameLoadEvent(browser,
                        loadInFrame.getFrameId(), loadInFrame.isMainFrame());
                for (final LoadListener listener : browser.copyLoadListeners()) {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } else if (type == MessageType.OnShouldCreateWebContents) {
                // Without a popup handler nothing is decided here. With one, its setter is kept
                // for OnAddNewContents, and the message is told to create contents only when the
                // provider returned a non-null setter.
                final OnShouldCreateWebContentsMessage shouldCreateWebContents = (OnShouldCreateWebContentsMessage) message;
                final String frameName = shouldCreateWebContents.getFrameName();

                final String targetURL = shouldCreateWebContents.getTargetURL();
                if (browser.popupHandler != null) {
                    @SuppressWarnings("unused") final NewWindowRequest request = new NewWindowRequest(browser, frameName, targetURL);
                    browser.newWindowHandler = browser.popupHandler.getBoundsSetter();
                    shouldCreateWebContents.setShouldCreate(browser.newWindowHandler != null);
                }
            } else if (type == MessageType.OnAddNewContents) {
                // Waits for the popup's Browser channel if it is not registered yet, then wraps it
                // in a paired Browser with the same type and launcher, which skips the about:blank
                // wait. If the lookup still gives null, nothing is created and the stored setter
                // is kept.
                final OnAddNewContentsMessage onAddNewContentsMessage = (OnAddNewContentsMessage) message;
                final int channelId = onAddNewContentsMessage.getChannelId();

                final IpcManager ipc = browser.getIPC();
                if (!ipc.hasChannel(channelId, ChannelType.Browser)) {
                    ipc.waitForChannel(channelId, ChannelType.Browser);
                }

                Channel channel = ipc.findChannel(channelId, ChannelType.Browser);
                if (channel != null) {
                    final Browser newBrowser = new Browser(browser.browserType, browser.browserContext, channel);

                    Rectangle initialBounds = onAddNewContentsMessage.getInitialBounds();
                    // The setter receives the new browser with the initial bounds from the message
                    // and is then cleared, so a later popup needs a fresh
                    // OnShouldCreateWebContents.
                    if (browser.newWindowHandler != null) {
                        browser.newWindowHandler.setBounds(newBrowser, initialBounds);
                        browser.newWindowHandler = null;
                    }
                }
            } else if (type == MessageType.OnBeforeDownload) {
                // Copies a snapshot of the download's state into a DownloadItemImpl that is handed
                // both the main channel and this browser's ipcChannel.
                final OnBeforeDownloadMessage onBeforeDownloadMessage = (OnBeforeDownloadMessage) message;

                final File file = new File(onBeforeDownloadMessage.getDestinationFile());
                final int percentComplete = onBeforeDownloadMessage.getPercentComplete();
                final long receivedBytes = onBeforeDownloadMessage.getReceivedBytes();

                final long totalBytes = onBeforeDownloadMessage.getTotalBytes();
                final long currentSpeed = onBeforeDownloadMessage.getCurrentSpeed();
                // is paused
                final boolean paused = onBeforeDownloadMessage.isPaused();
                // is canceled
                final boolean canceled = onBeforeDownloadMessage.isCanceled();
                //is completed
                final boolean completed = onBeforeDownloadMessage.isCompleted();

                //Mime type
                final String mimeType = onBeforeDownloadMessage.getMimeType();

                final String url = onBeforeDownloadMessage.getURL();
                //DownLoadItem id
                final int id = onBeforeDownloadMessage.getID();

                final DownloadItemImpl item = new DownloadItemImpl(browser, browser.getIPC().getMainChannel(), browser.ipcChannel, file,
                        percentComplete, receivedBytes, totalBytes, currentSpeed,
                        paused, canceled, completed, mimeType, url, id);

                // The decision runs on the events thread. The reply's last argument is !allow, so
                // with no handler the download is cancelled. If the handler throws, the exception
                // is logged and a cancelling reply is sent.
                browser.eventsThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean allow = false;
                        try {
                            if (browser.downloadHandler != null) {
                                allow = browser.downloadHandler.accept(item);
                            }
                            browser.sendMessage(new DownloadTargetDeterminedMessage(
                                    MessageUIDGenerator.generate(),
                                    item.getId(), item.getFile().getAbsolutePath(), !allow));
                        } catch (Exception e) {
                            logger.log(Level.SEVERE, "The DownloadHandler.allowDownload() method has thrown exception.", e);
                            browser.sendMessage(new DownloadTargetDeterminedMessage(
                                    MessageUIDGenerator.generate(),
                                    item.getId(), item.getFile().getAbsolutePath(), true));
                        }
                    }
                });
            } else if (type == MessageType.OnWindowClose) {
                // A separate daemon thread polls printRequests every 50 ms until it is empty, so
                // close waits for outstanding print jobs before queueing dispose on the events
                // thread. An interrupt only restores the flag.
                final Thread windowCloseThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (!browser.printRequests.isEmpty()) {
                            try {
                                TimeUnit.MILLISECONDS.sleep(50L);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                        }
                        browser.eventsThread.execute(new Runnable() {
                            @Override
                            public void run() {
                                browser.dispose();
                            }
                        });
                    }
                }, "Window Closing Thread");
                windowCloseThread.setDaemon(true);
                windowCloseThread.start();
            } else if (type == MessageType.OnConsoleMessage) {
                // The numeric level is mapped with ConsoleLevel.fromValue, and the event carries
                // line number, text and source ID.
                final OnConsoleMessage onConsoleMessage = (OnConsoleMessage) message;
                final ConsoleEvent event = new ConsoleEvent(browser,
                        ConsoleEvent.ConsoleLevel.fromValue(onConsoleMessage.getLevel()),
                        onConsoleMessage.getLineNumber(),
                        onConsoleMessage.getMessage(),
                        onConsoleMessage.getSourceId());

                // Snapshot of console listeners; one task is queued per listener.
                for (final ExtendedListener listener : new ArrayList<ExtendedListener>(browser.consoleListeners)) {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } else if (message.getType() == MessageType.OnRequestPrintSettings) {
                // Settings are built, the interceptor consulted, and the reply sent on the events
                // thread, not on the IPC thread.
                final OnRequestPrintSettingsMessage onRequestPrintSettingsMessage = (OnRequestPrintSettingsMessage) message;

                browser.eventsThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        final PrintSettings printSettings = new PrintSettings();

                        printSettings.setLandscape(onRequestPrintSettingsMessage.isLandscape());

                        printSettings.setPrintBackgrounds(onRequestPrintSettingsMessage.isPrintBackgrounds());

                        printSettings.setPrintSelectionOnly(onRequestPrintSettingsMessage.isPrintSelectionOnly());

                        String deviceName = onRequestPrintSettingsMessage.getDeviceName();
                        // An empty device name falls back to the default print service's name;
                        // with no default service it stays empty and the printer name is left
                        // unset.
                        if (deviceName.isEmpty()) {
                            PrintService defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();
                            if (defaultPrintService != null) {
                                deviceName = defaultPrintService.getName();
                            }
                        }

                        if (deviceName != null && !deviceName.isEmpty()) {
                            printSettings.setPrinterName(deviceName);
                        }

                        int copies = onRequestPrintSettingsMessage.getCopies();
                        // A copy count of zero or below becomes 1; for example 0 is sent as 1 and
                        // 3 stays 3.
                        printSettings.setCopies((copies > 0 ? copies : 1));

                        int header = onRequestPrintSettingsMessage.getCustomMarginHeader();
                        int footer = onRequestPrintSettingsMessage.getCustomMarginFooter();
                        int left = onRequestPrintSettingsMessage.getCustomMarginLeft();
                        int right = onRequestPrintSettingsMessage.getCustomMarginRight();
                        int top = onRequestPrintSettingsMessage.getCustomMarginTop();
                        int bottom = onRequestPrintSettingsMessage.getCustomMarginBottom();

                        int marginType = onRequestPrintSettingsMessage.getMarginType();
                        // The six custom margins are wrapped in a PageLayout only when marginType
                        // equals 3, in the order header, footer, top, left, right, bottom.
                        if (marginType == 3) {
                            final PageLayout pageLayout = new PageLayout(header, footer, top, left,
                                    right, bottom);
                            printSettings.setLayout(pageLayout);
                        }

                        printSettings.setColorModel(ColorModel.fromValue(onRequestPrintSettingsMessage.getColorModel()));

                        printSettings.setDuplexMode(DuplexMode.fromValue(onRequestPrintSettingsMessage.getDuplexMode()));

                        printSettings.setDisplayHeaderFooter(onRequestPrintSettingsMessage.isDisplayHeaderFooter());

                        // A malformed ranges string makes parsePageRanges throw
                        // IllegalArgumentException here, before any reply is sent.
                        printSettings.setRanges(parsePageRanges(onRequestPrintSettingsMessage.getRanges()));

                        printSettings.setPaperSize(PaperSize.DEFAULT);

                        PrintJob printJob = new PrintJob(printSettings);
                        boolean cancel = false;

                        // A null result or CANCEL cancels. A job that is not cancelled, not
                        // printing to PDF, and has no printer name is logged, reported to its
                        // listeners and cancelled. Any exception from the interceptor also
                        // cancels.
                        if (browser.printHandler != null) {
                            try {
                                InterceptResult interceptResult = browser.printHandler.intercept(printJob);
                                cancel = interceptResult == null || interceptResult == InterceptResult.CANCEL;

                                String printerName = printSettings.getPrinterName();

                                if (!cancel && !printSettings.isPrintToPdf() &&
                                        (printerName == null || printerName.isEmpty())) {

                                    logger.log(Level.SEVERE, "Print failed. Printer name hasn't been specified.");

                                    PrintJobEvent event = new PrintJobEvent(browser, false);
                                    final List<ReadyCheck> listeners = printJob.getListeners();
                                    for (final ReadyCheck listener : listeners) {
                                        browser.eventsThread.execute(new Runnable() {
                                            private ReadyCheck readyCheck;
                                            private PrintJobEvent jobEvent;

                                            {
                                                readyCheck = listener;
                                                jobEvent = event;
                                            }

                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }
                                    cancel = true;
                                }
                            } catch (Exception e) {
                                logger.log(Level.SEVERE, "The PrintHandler.onPrint() method has thrown exception: ", e);
                                cancel = true;
                            }
                        }

                        // A layout present after interception overrides the margins from the
                        // request and forces marginType to 3, so a layout set by the interceptor
                        // takes effect.
                        PageLayout pageLayout = printSettings.getLayout();
                        if (pageLayout != null) {
                            marginType = 3;
                            header = pageLayout.getHeader();
                            footer = pageLayout.getFooter();
                            top = pageLayout.getTop();
                            left = pageLayout.getLeft();
                            right = pageLayout.getRight();
                            bottom = pageLayout.getBottom();
                        }

                        // Only jobs that go ahead are recorded, which is what OnPrintingDone and
                        // the window-closing wait look up.
                        if (!cancel) {
                            browser.printRequests.put(onRequestPrintSettingsMessage.getRequestId(), printJob);
                        }

                        // Ranges are expanded to single pages, duplicates dropped, sorted and
                        // collapsed again. For example "0,2:1,4:7,7" gives pages 0,1,2,3,4,7, then
                        // ranges (0,4) and (7,7), formatted as "0,4:7,7:". A range whose from
                        // exceeds its to adds no pages.
                        List<PageRange> ranges = printSettings.getRanges();
                        List<Integer> selectedPages = new ArrayList<>();
                        for (PageRange pageRange : ranges) {
                            int from = pageRange.getFrom();
                            int to = pageRange.getTo();
                            for (int i = from; i <= to; i++) {
                                if (!selectedPages.contains(i)) {
                                    selectedPages.add(i);
                                }
                            }
                        }

                        Collections.sort(selectedPages);

                        ranges = toPageRanges(selectedPages);
                        String formattedRanges = formatPageRanges(ranges);


                        // Width and height come from the settings' paper size, which is set to
                        // PaperSize.DEFAULT above unless the interceptor changed it.
                        PaperSize pSize = printSettings.getPaperSize();
                        int width = pSize.getWidth();
                        int height = pSize.getHeight();

                        // The reply is sent whether or not the job was cancelled; the cancel flag
                        // travels as the last argument.
                        browser.sendMessage(new RequestPrintSettingsReplyMessage(
                                MessageUIDGenerator.generate(),
                                onRequestPrintSettingsMessage.getRequestId(),
                                printSettings.getPrinterName(),
                                marginType,
                                header, footer, left, right, top, bottom,
                                printSettings.isLandscape(),
                                printSettings.isPrintBackgrounds(),
                                printSettings.isPrintSelectionOnly(),
                                printSettings.getCopies(),
                                printSettings.getColorModel().getValue(),
                                printSettings.getDuplexMode().getValue(),
                                printSettings.isDisplayHeaderFooter(),
                                formattedRanges,
                                width,
                                height,
                                printSettings.isPrintToPdf(),
                                printSettings.getPdfFilePath(),
                                cancel)
                        );
                    }
                });
            } else if (message.getType() == MessageType.OnPrintingDone) {
                // An unknown or cancelled request ID is not in the map, so the branch returns
                // without an event; otherwise the job is removed, which also releases the
                // window-closing wait.
                final OnPrintingDoneMessage onPrintingMessage = (OnPrintingDoneMessage) message;
                final int requestId = onPrintingMessage.getRequestId();
                PrintJob printJob = browser.printRequests.remove(requestId);
                if (printJob == null) {
                    return;
                }

                // The success flag from the process goes into one PrintJobEvent shared by every
                // listener of that job.
                final PrintJobEvent event = new PrintJobEvent(browser, onPrintingMessage.isSuccess());
                for (final ReadyCheck listener : printJob.getListeners()) {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } else if (type == MessageType.OnToggleFullscreen) {
                OnToggleFullscreenModeMessage fscreenMessage = (OnToggleFullscreenModeMessage) message;
                // Separate tasks are queued for entering and leaving fullscreen, chosen by the
                // flag in the message.
                if (fscreenMessage.isFullScreenEnabled()) {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else {
                    browser.eventsThread.execute(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }


        /**
         * Checks the value kinds in a fixed order. Object, wrapper-object, function and array
         * values carry a long ID and are bound to the given context; doubles, strings and booleans
         * are copied into standalone values. Any other kind throws IllegalArgumentException.
         */
        static JSValue createJSValue(IpcValue value, JsContext context) {
            if (value.isNull()) {
                return new JsNullValue();
            } else if (value.isUndefined()) {
                return new JSUndefined();
            } else if (value.isObject()) {
                long id = value.getLong();
                return createJSObject(id, context);
            } else if (value.isBooleanObject()) {
                long id = value.getLong();
                return createJSBooleanObject(id, context);
            } else if (value.isNumberObject()) {
                long id = value.getLong();
                return createJSNumberObject(id, context);
            } else if (value.isStringObject()) {
                long id = value.getLong();
                return createJSStringObject(id, context);
            } else if (value.isDouble()) {
                double number = value.getDouble();
                return new JsNumber(number);
            } else if (value.isString()) {
                String string = value.getString();
                return new JSString(string);
            } else if (value.isBoolean()) {
                boolean bool = value.getBoolean();
                return new JsBoolean(bool);
            } else if (value.isFunction()) {
                return createJSFunction(value.getLong(), context);
            } else if (value.isArray()) {
                return createJSArray(value.getLong(), context);
            } else {
                throw new IllegalArgumentException("Failed to create JSValue from " + value);
            }
        }

        /**
         * These factories only pass the ID and context to the matching constructor; they exist so
         * createJSValue has one call per kind.
         */
        static JSObject createJSObject(long objectId, JsContext context) {
            return new JSObject(objectId, context);
        }

        static JsNumberObject createJSNumberObject(long objectId, JsContext context) {
            return new JsNumberObject(objectId, context);
        }

        static JSStringObject createJSStringObject(long objectId, JsContext context) {
            return new JSStringObject(objectId, context);
        }

        static JsBooleanObject createJSBooleanObject(long objectId, JsContext context) {
            return new JsBooleanObject(objectId, context);
        }

        static JsArray createJSArray(long objectId, JsContext context) {
            return new JsArray(objectId, context);
        }

        static JsFunction createJSFunction(long objectId, JsContext context) {
            return new JsFunction(objectId, context);
        }

        /**
         * Parse page ranges specified by a string.
         * It is expected that the page ranges are formatted as "from,to:from,to:..."
         * for example: "0,7:9,300".
         *
         * @param pageRanges string representations of page ranges
         * @return list of page ranges
         * @throws IllegalArgumentException if string format is invalid
         */
        public static List<PageRange> parsePageRanges(String pageRanges) {
            List<PageRange> ranges = new ArrayList<>();
            StringTokenizer st = new StringTokenizer(pageRanges, ":");
            while (st.hasMoreTokens()) {
                String range = st.nextToken();
                String[] pair = range.split(",");

                if (pair.length != 2) {
                    throw new IllegalArgumentException("Invalid string format. String: " + pageRanges);
                }

                try {
                    int from = Integer.valueOf(pair[0]);
                    int to = Integer.valueOf(pair[1]);

                    ranges.add(new PageRange(from, to));
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Invalid string format. String: " + pageRanges, e);
                }
            }
            return ranges;
        }

        /**
         * Expects a sorted list without duplicates. The inner loop extends a run while each next
         * value is one more than the last, and advances i with it so the outer loop starts after
         * the run. For example [1,2,3,5] gives (1,3) and (5,5); an empty list gives none.
         */
        public static List<PageRange> toPageRanges(List<Integer> allPages) {
            List<PageRange> list = new ArrayList<>();
            for (int i = 0; i < allPages.size(); i++) {
                LinkedList<Integer> queue = new LinkedList<>();
                queue.add(allPages.get(i));
                int j = i + 1;
                while (j < allPages.size() && queue.getLast() + 1 == allPages.get(j)) {
                    queue.add(allPages.get(j));
                    i++;
                    j++;
                }
                list.add(new PageRange(queue.getFirst(), queue.getLast()));
            }
            return list;
        }

        /**
         * Format page ranges. Format is similar to <code>parsePageRanges</code>.
         *
         * @param pageRanges page ranges to be formatted
         * @return string representation of page ranges
         */
        public static String formatPageRanges(List<PageRange> pageRanges) {
            if (pageRanges == null) {
                throw new IllegalArgumentException("The pageRanges cannot be null.");
            }

            StringBuilder builder = new StringBuilder();
            for (PageRange pageRange : pageRanges) {
                builder.append(pageRange.getFrom()).append(',').append(pageRange.getTo()).append(':');
            }
            return builder.toString();
        }

        /**
         * Calls a no-argument method by name, searching superclasses too; setAccessible lets
         * private methods run. Reflection failures, and exceptions thrown by the method itself,
         * come back wrapped in RuntimeException.
         */
        public static <R, T> R invokeMethod(T frame, String name) {
            try {
                final Method method = findMethod(frame.getClass(), name);
                method.setAccessible(true);
                // noinspection unchecked
                return (R) method.invoke(frame);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Walks the superclass chain only, so methods declared solely in interfaces are not found.
         * Only parameterless methods match; passing Object's superclass, which is null, throws
         * NoSuchMethodException with the name.
         */
        public static Method findMethod(Class<?> clazz, String name) throws NoSuchMethodException {
            while (true) {
                if (clazz == null) {
                    throw new NoSuchMethodException(name);
                }

                try {
                    return clazz.getDeclaredMethod(name);
                } catch (NoSuchMethodException e) {
                    clazz = clazz.getSuperclass();
                }
            }
        }

        /**
         * All the constructor, createChannel and dispose waits go through here with a 500-second
         * limit.
         */
        public static void awaitLatch(CountDownLatch latch, RuntimeException throwOnTimeout) {
            // waits up to 500 seconds
            awaitLatchWithTimeout(latch, throwOnTimeout, 500);
        }

        /**
         * Awaits for latches for a specified period in seconds.
         *
         * @param latch          the CountDownLatch to wait for
         * @param throwOnTimeout runtime exception to throw on time out
         * @param timeoutSec     timeout in seconds
         */
        public static void awaitLatchWithTimeout(CountDownLatch latch, RuntimeException throwOnTimeout, int timeoutSec) {
            try {
                if (!latch.await(timeoutSec, TimeUnit.SECONDS)) {
                    throw throwOnTimeout;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }


        /**
         * Bounds checked by both port helpers; values outside 1100 to 49151 throw
         * IllegalArgumentException.
         */
        private static final int MIN_PORT_NUMBER = 1100;
        private static final int MAX_PORT_NUMBER = 49151;

        /**
         * Checks a range of port numbers to find an available port higher than {@code fromPort}.
         *
         * @param fromPort the port scanning start number, in the interval (MIN_PORT_NUMBER..MAX_PORT_NUMBER).
         * @return the available port number in the interval (fromPort..MAX_PORT_NUMBER)
         * @throws java.util.NoSuchElementException if no available port was found
         *                                          in the interval (fromPort..MAX_PORT_NUMBER)
         * @throws IllegalArgumentException         if the value of the {@code fromPort} is not in the interval (MIN_PORT_NUMBER..MAX_PORT_NUMBER)
         */
        public static synchronized int findAvailablePort(int fromPort) {
            if (fromPort < MIN_PORT_NUMBER || fromPort > MAX_PORT_NUMBER) {
                throw new IllegalArgumentException("The fromPort parameter value is not in the " +
                        "(MIN_PORT_NUMBER <= fromPort <= MAX_PORT_NUMBER) range. Value: " + fromPort);
            }
            for (int i = fromPort + 1; i < MAX_PORT_NUMBER; i++) {
                if (isPortAvailable(i)) {
                    return i;
                }
            }
            throw new NoSuchElementException("Could not find an available port " +
                    "above " + fromPort);
        }

        /**
         * Checks to see if a specific port is available.
         *
         * @param port the port to check for availability
         */
        public static boolean isPortAvailable(int port) {
            if (port < MIN_PORT_NUMBER || port > MAX_PORT_NUMBER) {
                throw new IllegalArgumentException("Invalid start port: " + port);
            }

            ServerSocket ss = null;
            DatagramSocket ds = null;
            try {
                final InetAddress address = InetAddress.getByName("127.0.0.1");
                ss = new ServerSocket(port, /*backlog*/0, address);
                ss.setReuseAddress(true);
                ds = new DatagramSocket(port, address);
                ds.setReuseAddress(true);
                return true;
            } catch (SocketException e) {
                // ignore
            } catch (IOException e) {
                // ignore
            } finally {
                if (ds != null) {
                    ds.close();
                }

                if (ss != null) {
                    try {
                        ss.close();
                    } catch (IOException e) {
                        /* should not be thrown */
                    }
                }
            }

            return false;
        }
    }


    /**
     * Reacts only to Render-type channel requests whose browser ID matches ipcChannel's. Swapping
     * under the Browser monitor keeps the change from interleaving with the synchronized methods
     * that read the channel field.
     */
    final class RenderChannelListener extends IpcListenerAdapter {

        private Browser browser;

        private RenderChannelListener() {
            browser = Browser.this;
        }

        @Override
        public void onRequest(final Channel channel) {
            final boolean isRenderChannel = channel.getType() == ChannelType.Render;
            final boolean sameBrowserId = channel.getBrowserId() == browser.ipcChannel.getBrowserId();
            if (!isRenderChannel || !sameBrowserId) {
                return;
            }

            synchronized (browser) {
                if (browser.channel != null) {
                    browser.channel.removeListener(browser.scriptContextListener);
                }

                browser.channel = channel;
                browser.channel.addListener(browser.scriptContextListener);
            }
        }
    }

    /**
     * On every create message for a frame and world pair, it disposes any context already
     * registered for that pair and registers a new one on the current render channel with the
     * reported context pointer. On remove it unregisters and disposes the matching context,
     * ignoring pairs it does not know.
     */
    final class ScriptContextListener implements MessageListener {

        private Browser browser;

        private ScriptContextListener() {
            browser = Browser.this;
        }

        @Override
        public void onMessage(final Message message) {
            final MessageType type = message.getType();
            if (type == MessageType.OnDidCreateScriptContext) {
                final OnDidCreateScriptContextMessage onScriptContextMessage = (OnDidCreateScriptContextMessage) message;
                final long frameId = onScriptContextMessage.getFrameId();
                final long worldId = onScriptContextMessage.getWorldId();

                final JsContext context = browser.scriptContexts.find(frameId, worldId);
                if (context != null) {
                    browser.scriptContexts.unregister(context);
                    context.dispose();
                }

                final JsContext jsContext = new JsContext(browser.channel, frameId, worldId,
                        onScriptContextMessage.getContextPtr());
                browser.scriptContexts.register(jsContext);
            } else if (type == MessageType.OnDidRemoveScriptContext) {
                final OnDidRemoveScriptContextMessage onScriptContextMessage = (OnDidRemoveScriptContextMessage) message;
                final long frameId = onScriptContextMessage.getFrameId();
                final long worldId = onScriptContextMessage.getWorldId();

                final JsContext context = browser.scriptContexts.find(frameId, worldId);
                if (context != null) {
                    browser.scriptContexts.unregister(context);
                    context.dispose();
                }
            }
        }
    }
}
