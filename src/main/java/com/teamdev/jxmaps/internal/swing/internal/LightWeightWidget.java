/*
 * Embeds an off-screen browser view in a Swing component and carries traffic both ways over an IPC
 * channel. Incoming OnPaint messages describe shared memory that is copied into a MemoryImage and
 * drawn in paintComponent. Swing mouse, wheel, key, focus, resize and drag-and-drop events go out
 * as channel messages, with coordinates divided by the device scale factor on Windows, and are
 * sent only while the channel is open. activate and deactivate attach and detach the input
 * listeners and toggle image visibility; they run from addNotify and removeNotify, and on the
 * event thread when the render view is created or gone. Bounds changes pass through a
 * TimeoutExecutor that the constructor starts and dispose stops, and dispose also detaches the IPC
 * and channel listeners.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.IpcListenerAdapter;
import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.EditCommand;
import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.ReadyCheck;
import com.teamdev.jxmaps.internal.internal.DragData;
import com.teamdev.jxmaps.internal.internal.ImageMemory;
import com.teamdev.jxmaps.internal.internal.MouseWheelSynthesizer;
import com.teamdev.jxmaps.internal.internal.SharedMemoryLibrary;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.TimeoutExecutor;
import com.teamdev.jxmaps.internal.internal.ValueCallback;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;
import com.teamdev.jxmaps.internal.internal.ipc.message.DragEndedMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.DragTargetMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.FocusMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.ForwardKeyboardMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.ForwardMouseMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.ForwardMouseWheelMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageUIDGenerator;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnCursorChangeMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnGetParentForWindowlessPluginMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnPaintMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnRenderViewCreatedMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnRenderViewGoneMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnShowPopupWidgetMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnStartDraggingMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnTakeFocusMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnTooltipChangeMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.ScreenChangedMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.SetBoundsMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.UnfocusMessage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

public class LightWeightWidget extends Widget {
    private static final Logger LOGGER = Logging.getBrowserLogger();

    /**
     * sendKeyMessage uses this to map a Java key code plus key location to a native code; on
     * Windows a nonzero raw code read from the event replaces that result.
     */
    private final NativeKeyCodes keyCodes;

    /**
     * Holds the latest frame from the renderer. Its visible flag is also the active state:
     * activate checks it so the listeners are never added twice, and paintComponent draws nothing
     * while it is false.
     */
    private final MemoryImage memoryImage = new MemoryImage();
    private final KeyListener keyListener = new KeyHandler();
    private final FocusListener focusListener = new FocusHandler();
    private final MouseHandler mouseHandler = new MouseHandler();
    private final MessageListener messageListener = new MessageHandler();
    /**
     * setBounds hands each bounds change to this executor as a task instead of sending on the
     * caller's thread; the constructor starts it and dispose stops it.
     */
    private final TimeoutExecutor taskExecutor;
    private final ComponentListener componentListener = new ResizeListener();
    /**
     * Attached to the ancestor window rather than to this component, and only on Mac, so that
     * moving the window sends the screen id again.
     */
    private final ComponentListener windowMoveListener = new MoveListener();
    private final IpcListenerAdapter channelListener = new ChannelChangeListener();

    /**
     * Package-private so DragAndDropHandler and processMouseMotionEvent share one instance. It
     * holds the enabled flag, the pending DragData, and the drag-started and gesture-recognized
     * flags.
     */
    final DragAndDropSupport dragAndDrop;

    /**
     * Turns drags into wheel events when the cursor is hidden on Windows; forwardMouseEvent resets
     * it on every other mouse event it sends.
     */
    private final MouseWheelSynthesizer touchConverter;
    /**
     * Raw ReadyCheck entries; adding one that is already present does nothing, and the getter
     * hands out a copy.
     */
    private final List<ReadyCheck> listeners;
    /**
     * Set on key press and cleared to 0 on release. forwardKeyTypedEvent uses it so a typed
     * character carries the code of the key that produced it; 0 means no press is recorded.
     */
    private int lastNativeKeyCode;
    /**
     * When true, KeyHandler drops KEY_TYPED events whose character is '\n' before they reach the
     * browser or the parent.
     */
    private boolean suppressEnterKey;
    /**
     * When set, an event is not forwarded while the handler's isReady returns true; if isReady
     * throws, the exception is logged and the event is forwarded anyway.
     */
    private ReadyCheck<KeyEvent> keyEventsHandler;
    private ReadyCheck<MouseEvent> mouseEventsHandler;
    /**
     * Created only by the Browser constructor, and only on Mac; it stays null when the public
     * constructor is used directly.
     */
    private ValueCallback<KeyEvent> macShortcutHandler;

    LightWeightWidget(Browser browser) {
        // Gets the IPC manager and channel from the browser by method name through
        // Browser.MessageDispatcher, then adds the Command-shortcut handler on Mac.
        this((IpcManager) Browser.MessageDispatcher.invokeMethod(browser, "getIPC"),
                (Channel) Browser.MessageDispatcher.invokeMethod(browser, "getChannel"));

        if (SystemInfo.isMac()) {
            macShortcutHandler = new MacShortcutHandler(browser);
        }
    }

    public LightWeightWidget(IpcManager ipc, Channel channel) {
        super(ipc, channel);
        // One DragAndDropHandler is both the drag-source listener and the drop-target listener, so
        // its dragInside and dragLeft flags follow a drag whether it starts here or elsewhere.
        DragAndDropHandler dragHandler = new DragAndDropHandler();
        dragAndDrop = new DragAndDropSupport(dragHandler, dragHandler);

        touchConverter = new MouseWheelSynthesizer();
        listeners = new ArrayList<ReadyCheck>();
        keyCodes = new NativeKeyCodes();
        taskExecutor = new TimeoutExecutor("Swing WidgetView Resize Task Executor");

        // Started before any listener is registered, so a resize reported after construction
        // always finds a running executor.
        taskExecutor.start();

        setFocusable(true);
        // With traversal keys disabled, Tab and Shift+Tab reach KeyHandler as ordinary key events
        // and go to the browser; OnTakeFocus messages move Swing focus on.
        setFocusTraversalKeysEnabled(false);
        // Swing data transfer is accepted exactly when drag and drop is enabled, matching the
        // check in DragAndDropHandler.dragEnter.
        setTransferHandler(new TransferHandler() {
            @Override
            public boolean canImport(TransferSupport support) {
                return dragAndDrop.isDragAndDropEnabled();
            }
        });

        // Registered last, once every field the handlers read has been assigned; dispose removes
        // both.
        getIpc().addListener(channelListener);
        getChannel().addListener(messageListener);
    }

    /**
     * Read by KeyHandler.shouldPassKey on each typed key, so a change applies to the next event.
     */
    final void setSuppressEnterKey(boolean suppress) {
        suppressEnterKey = suppress;
    }

    public void addLightWeightWidgetListener(ReadyCheck listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLightWeightWidgetListener(ReadyCheck listener) {
        listeners.remove(listener);
    }

    public java.util.List<ReadyCheck> getLightWeightWidgetListeners() {
        return new ArrayList<ReadyCheck>(listeners);
    }

    public Image getImage() {
        return memoryImage.getImage();
    }

    @Override
    public void setDragAndDropEnabled(boolean state) {
        dragAndDrop.setDragAndDropEnabled(state);
    }

    @Override
    public boolean isDragAndDropEnabled() {
        return dragAndDrop.isDragAndDropEnabled();
    }

    public double getDeviceScaleFactor() {
        return memoryImage.getDeviceScaleFactor();
    }

    /**
     * Mouse moves go to the registered listeners and are also forwarded here.
     * MouseHandler.mouseMoved only passes them to the parent, so this is the path that sends moves
     * to the browser. While a browser-started drag is pending, drag events reach only the
     * listeners, which include Swing's drag gesture recognizer, and are not forwarded. Once the
     * gesture is recognized, both flags are cleared and later drags take the last branch. That
     * branch forwards them directly without calling super, so MouseHandler.mouseDragged never sees
     * them.
     */
    @Override
    protected void processMouseMotionEvent(MouseEvent event) {
        if (event.getID() == MouseEvent.MOUSE_MOVED) {
            super.processMouseMotionEvent(event);
            if (shouldForwardMouseEvent(event)) {
                forwardMouseEvent(event);
            }
            return;
        }

        if (event.getID() == MouseEvent.MOUSE_DRAGGED && dragAndDrop.isDragStarted()) {
            super.processMouseMotionEvent(event);
            if (dragAndDrop.isDragGestureRecognized()) {
                dragAndDrop.setDragStarted(false);
                dragAndDrop.setDragGestureRecognized(false);
            }
            return;
        }

        if (shouldForwardMouseEvent(event)) {
            forwardMouseEvent(event);
        }
    }

    /**
     * Undoes activate: hides the image so paintComponent draws only the background, removes the
     * input listeners, unregisters the drag gesture handler, and repaints. The Mac window-move
     * listener is left to removeNotify.
     */
    private void deactivate() {
        memoryImage.setVisible(false);
        removeFocusListener(focusListener);
        removeComponentListener(componentListener);
        removeKeyListener(keyListener);
        removeMouseListener(mouseHandler);
        removeMouseMotionListener(mouseHandler);
        removeMouseWheelListener(mouseHandler);
        dragAndDrop.unregisterDragGestureHandler();

        repaint();
    }

    /**
     * The visibility guard makes repeated calls harmless, for example addNotify followed by an
     * OnRenderViewCreated message. setBounds(getBounds()) sends the current bounds to the browser
     * again, since removeNotify sent an empty rectangle.
     */
    private void activate() {
        if (!memoryImage.isVisible()) {
            setBounds(getBounds());
            addFocusListener(focusListener);
            addMouseListener(mouseHandler);
            addMouseMotionListener(mouseHandler);
            addMouseWheelListener(mouseHandler);
            addKeyListener(keyListener);
            addComponentListener(componentListener);

            memoryImage.setVisible(true);
            dragAndDrop.registerDragGestureHandler(this);
            repaint();
        }
    }

    /**
     * Activation waits until the component has a peer. On Mac the screen id is sent at once and
     * again whenever the window moves.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        activate();
        if (SystemInfo.isMac()) {
            Window window = SwingUtilities.getWindowAncestor(this);
            if (window != null) {
                window.addComponentListener(windowMoveListener);
            }
            sendScreenId();
        }
    }

    /**
     * The window listener is removed first, while the window ancestor can still be found. A
     * zero-size bounds message is then queued, and the component is deactivated before the peer
     * goes away.
     */
    @Override
    public void removeNotify() {
        if (SystemInfo.isMac()) {
            Window window = SwingUtilities.getWindowAncestor(this);
            if (window != null) {
                window.removeComponentListener(windowMoveListener);
            }
        }

        setBounds(new Rectangle());
        deactivate();
        super.removeNotify();
    }

    /**
     * Detaches from the IPC manager and the channel so no further messages reach this widget, and
     * stops the bounds executor. It does not call deactivate or removeNotify.
     */
    @Override
    public void dispose() {
        getIpc().removeListener(channelListener);
        getChannel().removeListener(messageListener);
        taskExecutor.stop();
    }

    @Override
    public void setKeyEventsHandler(ReadyCheck<KeyEvent> handler) {
        keyEventsHandler = handler;
    }

    @Override
    public void setMouseEventsHandler(ReadyCheck<MouseEvent> handler) {
        mouseEventsHandler = handler;
    }

    /**
     * On Mac the image is drawn at w by h and scaled by 1 / factor. With factor 2.0, an image of
     * 1600 by 1200 covers 800 by 600 user-space units.
     */
    @Override
    protected void paintComponent(Graphics graphics) {
        // Clears the area under the component.
        super.paintComponent(graphics);
        // Render current image.
        if (memoryImage.isVisible() && memoryImage.isInitialized()) {
            int w = memoryImage.getWidth();
            int h = memoryImage.getHeight();
            Graphics2D g2d = (Graphics2D) graphics;
            if (SystemInfo.isMac()) {
                double scale = 1 / memoryImage.getDeviceScaleFactor();
                g2d.scale(scale, scale);
            }
            g2d.drawImage(memoryImage.getImage(), 0, 0, w, h, null);
        }
    }

    public void forwardMouseWheelEvent(MouseWheelEvent event) {
        // The wheel device type passed along is 10 on Mac and 25 elsewhere; forwardTouchMoveEvent
        // passes 1.
        sendMouseWheelMessage(event, SystemInfo.isMac() ? 10 : 25);
    }

    /**
     * The event's component must be showing, because getLocationOnScreen is called on it without
     * the isShowing check that forwardMouseEvent makes.
     */
    private void sendMouseWheelMessage(MouseWheelEvent event, int wheelDeviceType) {
        Component view = event.getComponent();

        Point windowLocationOnScreen = view.getLocationOnScreen();
        int windowXOnScreen = windowLocationOnScreen.x;
        int windowYOnScreen = windowLocationOnScreen.y;

        int xPosInWidget = event.getX();
        int yPosInWidget = event.getY();

        int xPosOnScreen = windowXOnScreen + event.getX();
        int yPosOnScreen = windowYOnScreen + event.getY();

        // Both deltas come from the same wheel: rotation 1 with 3 units to scroll gives deltaY -1
        // and deltaX -3. The message takes deltaY before deltaX.
        int deltaX = -event.getUnitsToScroll();
        int deltaY = -event.getWheelRotation();
        int scrollType = event.getScrollType();

        long timeStamp = event.getWhen();

        int modifiersEx = event.getModifiersEx();

        boolean shiftDown = event.isShiftDown();

        // The compound division truncates toward zero: x 301 at factor 1.5 becomes 200. The window
        // origin values are sent unscaled.
        if (SystemInfo.isWindows()) {
            double deviceScaleFactor = memoryImage.getDeviceScaleFactor();
            xPosInWidget /= deviceScaleFactor;
            yPosInWidget /= deviceScaleFactor;
            xPosOnScreen /= deviceScaleFactor;
            yPosOnScreen /= deviceScaleFactor;
        }

        if (!getChannel().isClosed()) {
            getChannel()
                    .send(new ForwardMouseWheelMessage(MessageUIDGenerator.generate(),
                            xPosInWidget,
                            yPosInWidget,
                            xPosOnScreen,
                            yPosOnScreen,
                            windowXOnScreen,
                            windowYOnScreen,
                            scrollType,
                            deltaY,
                            deltaX,
                            timeStamp,
                            modifiersEx,
                            shiftDown,
                            wheelDeviceType));
        }
    }

    /**
     * One drag can yield several wheel events, or none; each is sent with device type 1.
     */
    public void forwardTouchMoveEvent(MouseEvent event) {
        for (MouseWheelEvent converted : touchConverter.convertToWheelEvents(event)) {
            sendMouseWheelMessage(converted, 1);
        }
    }

    /**
     * A handler whose isReady returns true has taken the event, so false is returned and the event
     * is not forwarded.
     */
    private boolean shouldForwardMouseEvent(MouseEvent event) {
        if (mouseEventsHandler != null) {
            try {
                return !mouseEventsHandler.isReady();
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE,
                        "The MouseEventsHandler.handle() method has thrown exception: ", e);
            }
        }
        return true;
    }

    /**
     * Forwards the given mouse event to the browser.
     *
     * @param event mouse event to forward
     */
    public void forwardMouseEvent(MouseEvent event) {
        // On Windows a drag with a hidden cursor is treated as touch input and sent as wheel
        // scrolling instead of a mouse message.
        if (event.getID() == MouseEvent.MOUSE_DRAGGED
                && SystemInfo.isWindows()
                && !SharedMemoryLibrary.getInstance().isCursorVisible()) {
            forwardTouchMoveEvent(event);
            return;
        }
        touchConverter.reset();

        int buttonId = MouseEvent.NOBUTTON;
        Component view = event.getComponent();

        // A component that isn't showing has no location on screen.
        Point windowLocationOnScreen =
                view.isShowing() ? view.getLocationOnScreen() : new Point();

        int eventId = event.getID();
        int xPosInWidget = event.getX();
        int yPosInWidget = event.getY();

        int xPosOnScreen = windowLocationOnScreen.x + event.getX();
        int yPosOnScreen = windowLocationOnScreen.y + event.getY();

        // Left is tested first, so with left and right both held the message reports BUTTON1. With
        // no button, for example on a move, it stays NOBUTTON.
        if (SwingUtilities.isLeftMouseButton(event)) {
            buttonId = MouseEvent.BUTTON1;
        } else if (SwingUtilities.isMiddleMouseButton(event)) {
            buttonId = MouseEvent.BUTTON2;
        } else if (SwingUtilities.isRightMouseButton(event)) {
            buttonId = MouseEvent.BUTTON3;
        }

        int clickCount = event.getClickCount();
        long timeStamp = event.getWhen();
        int modifiersEx = event.getModifiersEx();

        // Same truncating division as in sendMouseWheelMessage; the raw click count, time stamp
        // and modifiers are sent unchanged.
        if (SystemInfo.isWindows()) {
            double deviceScaleFactor = memoryImage.getDeviceScaleFactor();
            xPosInWidget /= deviceScaleFactor;
            yPosInWidget /= deviceScaleFactor;
            xPosOnScreen /= deviceScaleFactor;
            yPosOnScreen /= deviceScaleFactor;
        }

        if (!getChannel().isClosed()) {
            // The widget coordinates are sent twice, both as widget position and as window
            // position.
            getChannel().send(new ForwardMouseMessage(MessageUIDGenerator.generate(),
                    eventId,
                    xPosInWidget,
                    yPosInWidget,
                    xPosOnScreen,
                    yPosOnScreen,
                    xPosInWidget,
                    yPosInWidget,
                    buttonId,
                    clickCount,
                    timeStamp,
                    modifiersEx));
        }
    }

    /**
     * KEY_TYPED events report VK_UNDEFINED as their key code, so the pressed key's native code is
     * stored here for the following typed event. On Windows that is the raw code read from the
     * event.
     */
    public void forwardKeyPressedEvent(KeyEvent event) {
        if (SystemInfo.isWindows()) {
            lastNativeKeyCode = getRawKeyCode(event);
        } else {
            lastNativeKeyCode = event.getKeyCode();
        }

        sendKeyMessage(event, KeyEvent.KEY_PRESSED, event.getWhen());
    }

    public void forwardKeyTypedEvent(KeyEvent event) {
        // Builds a synthetic KEY_PRESSED event that carries the typed character and the last
        // pressed key's code, and sends it with type KEY_TYPED. Without a recorded press, the
        // typed event's own code is used instead.
        KeyEvent pressedEvent;
        if (SystemInfo.isWindows()) {
            int nativeKeyCode = lastNativeKeyCode != 0 ? lastNativeKeyCode : getRawKeyCode(event);

            pressedEvent = new KeyEvent(event.getComponent(),
                    KeyEvent.KEY_PRESSED, event.getWhen(),
                    event.getModifiers(),
                    nativeKeyCode,
                    event.getKeyChar(),
                    event.getKeyLocation());

            // Sets the native key code through the KeyEvent's rawCode field.
            try {
                // The raw code is written into the synthetic event so that getRawKeyCode in
                // sendKeyMessage reads it back and uses it in place of the mapped code. If this
                // fails, the error is logged and the message still goes out with the mapped code.
                Field f = pressedEvent.getClass().getDeclaredField("rawCode");
                f.setAccessible(true);
                f.setLong(pressedEvent, nativeKeyCode);
            } catch (IllegalAccessException | RuntimeException e) {
                LOGGER.log(Level.SEVERE, "Failed to set native key code.", e);
            } catch (NoSuchFieldException e) {
                LOGGER.log(Level.SEVERE, "Failed to set native key code.", e);
            }
        } else {
            int nativeKeyCode = lastNativeKeyCode != 0 ? lastNativeKeyCode : event.getKeyCode();

            pressedEvent = new KeyEvent(event.getComponent(),
                    KeyEvent.KEY_PRESSED, event.getWhen(),
                    event.getModifiers(),
                    nativeKeyCode,
                    event.getKeyChar(),
                    event.getKeyLocation());
        }

        sendKeyMessage(pressedEvent, KeyEvent.KEY_TYPED, event.getWhen());
    }

    public void forwardKeyReleasedEvent(KeyEvent event) {
        // Cleared before sending so a typed event with no preceding press falls back to its own
        // code.
        lastNativeKeyCode = 0;
        sendKeyMessage(event, KeyEvent.KEY_RELEASED, event.getWhen());
    }

    private void sendKeyMessage(KeyEvent event, int eventType, long timeStamp) {
        char charCode = event.getKeyChar();
        int modifiersEx = event.getModifiersEx();

        int keyCode = event.getKeyCode();
        int keyLocation = event.getKeyLocation();

        // Maps first, then on Windows lets a nonzero raw code win. A synthetic typed event whose
        // raw code could not be set therefore keeps the mapped value.
        keyCode = keyCodes.toNativeKeyCode(keyCode, keyLocation);
        if (SystemInfo.isWindows()) {
            int rawKeyCode = getRawKeyCode(event);
            if (rawKeyCode != 0) {
                keyCode = rawKeyCode;
            }
        }

        boolean isEnterPressed;

        // Enter is detected from the event's own key code, not the mapped one: against 13 on
        // Windows and against VK_ENTER elsewhere.
        if (SystemInfo.isWindows()) {
            isEnterPressed = event.getKeyCode() == 13;
        } else {
            isEnterPressed = event.getKeyCode() == KeyEvent.VK_ENTER;
        }

        ForwardKeyboardMessage keyMessage =
                new ForwardKeyboardMessage(MessageUIDGenerator.generate(),
                        eventType,
                        keyCode,
                        isEnterPressed,
                        charCode,
                        timeStamp,
                        modifiersEx);

        if (!getChannel().isClosed()) {
            getChannel().send(keyMessage);
        }
    }

    /**
     * Reads the private rawCode field through reflection. The field is looked up on the event's
     * runtime class, so a KeyEvent subclass yields 0. Any failure is logged and returns 0, which
     * callers treat as no raw code.
     */
    private static int getRawKeyCode(KeyEvent event) {
        int rawKeyCode = 0;
        try {
            Field f = event.getClass().getDeclaredField("rawCode");
            f.setAccessible(true);
            long valueLong = f.getLong(event);
            rawKeyCode = (int) valueLong;
        } catch (NoSuchFieldException e) {
            LOGGER.log(Level.SEVERE, "Failed to get native key code.", e);
        } catch (IllegalAccessException | RuntimeException e) {
            LOGGER.log(Level.SEVERE, "Failed to get native key code.", e);
        }
        return rawKeyCode;
    }

    /**
     * Only queues a SetBoundsMessage and does not call super. The rectangle is copied so later
     * changes by the caller do not alter the queued value, and the channel is checked when the
     * task runs, not when it is queued.
     */
    @Override
    public void setBounds(final Rectangle bounds) {
        final Rectangle rectangle = new Rectangle(bounds);
        taskExecutor.setTask(new Runnable() {
            @Override
            public void run() {
                if (!getChannel().isClosed()) {
                    getChannel().send(new SetBoundsMessage(MessageUIDGenerator.generate(), rectangle));
                }
            }
        });
    }

    /**
     * Sent whenever Swing focus is gained; unfocus mirrors it for focus lost.
     */
    public void focus() {
        if (!getChannel().isClosed()) {
            getChannel().send(new FocusMessage(MessageUIDGenerator.generate()));
        }
    }

    public void unfocus() {
        if (!getChannel().isClosed()) {
            getChannel().send(new UnfocusMessage(MessageUIDGenerator.generate()));
        }
    }

    /**
     * Resolves this component's native window handle to a screen id and sends it. Any exception,
     * including from the native calls, is logged with its message only, so the caller is never
     * interrupted.
     */
    private void sendScreenId() {
        try {
            long windowHandle = Native.getInstance().getWindowHandle(this);
            long id = SharedMemoryLibrary.getInstance().getScreenId(windowHandle);
            if (!getChannel().isClosed()) {
                getChannel().send(new ScreenChangedMessage(MessageUIDGenerator.generate(), id));
            }
        } catch (Exception e) {
            LOGGER.severe("Failed to get and send screen id to Chromium. Cause: "
                    + e.getMessage());
        }
    }

    /**
     * Mirrors Swing focus changes to the browser while the widget is active.
     */
    final class FocusHandler extends FocusAdapter {
        private LightWeightWidget widget = LightWeightWidget.this;

        public void focusGained(FocusEvent e) {
            widget.focus();
        }

        public void focusLost(FocusEvent e) {
            widget.unfocus();
        }
    }

    /**
     * Each handled event is first dispatched, unchanged, to the parent container, so its
     * coordinates stay relative to this widget. It is then forwarded to the browser. Clicks, moves
     * and drags only go to the parent: moves and drags reach the browser through
     * processMouseMotionEvent, and clicks are not sent at all.
     */
    final class MouseHandler extends MouseAdapter {
        private LightWeightWidget widget = LightWeightWidget.this;

        @Override
        public void mousePressed(MouseEvent event) {
            if (widget.shouldForwardMouseEvent(event)) {
                forwardToParent(event);
                widget.forwardMouseEvent(event);
            }
            // Focus is requested on every press, even one the mouse events handler has taken.
            widget.requestFocus();
        }

        @Override
        public void mouseReleased(MouseEvent event) {
            if (widget.shouldForwardMouseEvent(event)) {
                forwardToParent(event);
                widget.forwardMouseEvent(event);
            }
        }

        @Override
        public void mouseEntered(MouseEvent event) {
            if (widget.shouldForwardMouseEvent(event)) {
                forwardToParent(event);
                widget.forwardMouseEvent(event);
            }
        }

        @Override
        public void mouseClicked(MouseEvent event) {
            if (widget.shouldForwardMouseEvent(event)) {
                forwardToParent(event);
            }
        }

        @Override
        public void mouseMoved(MouseEvent event) {
            if (widget.shouldForwardMouseEvent(event)) {
                forwardToParent(event);
            }
        }

        @Override
        public void mouseDragged(MouseEvent event) {
            if (widget.shouldForwardMouseEvent(event)) {
                forwardToParent(event);
            }
        }

        @Override
        public void mouseExited(MouseEvent event) {
            if (widget.shouldForwardMouseEvent(event)) {
                forwardToParent(event);
                widget.forwardMouseEvent(event);
            }
        }

        @Override
        public void mouseWheelMoved(MouseWheelEvent event) {
            if (widget.shouldForwardMouseEvent(event)) {
                forwardToParent(event);
                widget.forwardMouseWheelEvent(event);
            }
            // Every wheel event is consumed, whether it was forwarded or not.
            event.consume();
        }

        private void forwardToParent(MouseEvent event) {
            Container parent = widget.getParent();
            if (parent != null) {
                parent.dispatchEvent(event);
            }
        }
    }

    final class KeyHandler extends KeyAdapter {
        private LightWeightWidget widget = LightWeightWidget.this;

        void forwardToParent(KeyEvent event) {
            Container parent = widget.getParent();
            if (parent != null) {
                parent.dispatchEvent(event);
            }
        }

        /**
         * The browser receives each key before the parent. The Mac shortcut handler runs on every
         * press, including one that shouldPassKey rejected.
         */
        @Override
        public void keyPressed(KeyEvent event) {
            if (shouldPassKey(event)) {
                widget.forwardKeyPressedEvent(event);
                forwardToParent(event);
            }
            if (macShortcutHandler != null) {
                macShortcutHandler.accept(event);
            }
        }

        @Override
        public void keyTyped(KeyEvent event) {
            if (shouldPassKey(event)) {
                widget.forwardKeyTypedEvent(event);
                forwardToParent(event);
            }
        }

        @Override
        public void keyReleased(KeyEvent event) {
            if (shouldPassKey(event)) {
                widget.forwardKeyReleasedEvent(event);
                forwardToParent(event);
            }
        }

        /**
         * The Enter suppression is tested before the handler, so a suppressed typed Enter never
         * reaches keyEventsHandler.
         */
        private boolean shouldPassKey(KeyEvent event) {
            boolean enterPressed = event.getKeyChar() == '\n';
            boolean typed = event.getID() == KeyEvent.KEY_TYPED;

            if (typed && enterPressed && widget.suppressEnterKey) {
                return false;
            }

            if (widget.keyEventsHandler != null) {
                try {
                    return !widget.keyEventsHandler.isReady();
                } catch (Exception e) {
                    LOGGER.log(Level.SEVERE,
                            "The KeyEventsHandler.handle() method has thrown exception: ", e);
                }
            }
            return true;
        }
    }

    final class ResizeListener extends ComponentAdapter {
        private LightWeightWidget widget = LightWeightWidget.this;

        /**
         * Sends the new bounds only on resize; a plain move of this component sends nothing.
         */
        @Override
        public void componentResized(ComponentEvent e) {
            Component component = e.getComponent();
            if (component != null)
            {
                Rectangle rectangle = component.getBounds();
                widget.setBounds(rectangle);
            }
        }
    }

    final class MoveListener extends ComponentAdapter {
        private LightWeightWidget widget = LightWeightWidget.this;

        @Override
        public void componentMoved(ComponentEvent componentEvent) {
            // Moving the window may place it on another screen, so the screen id is sent again.
            widget.sendScreenId();
        }
    }

    final class MessageHandler implements MessageListener {
        private LightWeightWidget widget = LightWeightWidget.this;

        /**
         * Runs on whichever thread the channel delivers on. Changes to Swing state are posted with
         * invokeLater, while paint only calls repaint, which Swing allows from any thread. Message
         * types not listed here are ignored.
         */
        @Override
        public void onMessage(Message message) {
            MessageType type = message.getType();
            if (type == MessageType.OnPaint) {
                OnPaintMessage paintMessage = (OnPaintMessage) message;

                long pid = paintMessage.getPid();
                long sharedMemoryHandle = paintMessage.getSharedMemoryHandle();
                int sharedMemoryCapacity = paintMessage.getSharedMemoryCapacity();

                int clientWidth = paintMessage.getClientWidth();
                int clientHeight = paintMessage.getClientHeight();

                int rectangleX = paintMessage.getRectX();
                int rectangleY = paintMessage.getRectY();
                int rectangleWidth = paintMessage.getRectWidth();
                int rectangleHeight = paintMessage.getRectHeight();

                Rectangle rectangle =
                        new Rectangle(rectangleX,
                                rectangleY,
                                rectangleWidth,
                                rectangleHeight);

                Dimension dimension = new Dimension(clientWidth, clientHeight);

                String memoryFilePath = paintMessage.getMemoryFilePath();

                double deviceScaleFactor = paintMessage.getDeviceScaleFactor();
                ImageMemory memory =
                        new ImageMemory(pid,
                                sharedMemoryHandle,
                                sharedMemoryCapacity,
                                dimension,
                                memoryFilePath,
                                deviceScaleFactor);

                // Only the dirty rectangle is copied and repainted. On Mac it arrives in device
                // pixels, so it is divided by the factor: (100, 50, 200, 80) at factor 2.0 becomes
                // (50, 25, 100, 40). Odd values truncate, so x 101 becomes 50.
                memoryImage.updatePixels(memory, rectangle);
                Rectangle rectangleForPainting = new Rectangle(rectangle);
                if (SystemInfo.isMac()) {
                    rectangleForPainting.x /= deviceScaleFactor;
                    rectangleForPainting.y /= deviceScaleFactor;
                    rectangleForPainting.width /= deviceScaleFactor;
                    rectangleForPainting.height /= deviceScaleFactor;
                }
                widget.repaint(rectangleForPainting);
            } else if (type == MessageType.OnCursorChange) {
                OnCursorChangeMessage cursorChange = (OnCursorChangeMessage) message;

                final Cursor javaCursor = CursorType.toJavaCursor(
                        cursorChange.getCursorType(), cursorChange.getPixels(),
                        cursorChange.getWidth(), cursorChange.getHeight(),
                        cursorChange.getHotspotX(), cursorChange.getHotspotY());

                // When no Java cursor can be made, the current cursor is kept.
                if (javaCursor != null) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            widget.setCursor(javaCursor);
                        }
                    });
                }
            } else if (type == MessageType.OnRenderViewGone) {
                // Drawing and input stop while there is no render view and resume once a new one
                // exists, on the event thread, as addNotify and removeNotify run.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        widget.deactivate();
                    }
                });
            } else if (type == MessageType.OnRenderViewCreated) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        widget.activate();
                    }
                });
            } else if (type == MessageType.OnTakeFocus) {
                OnTakeFocusMessage takeFocus = (OnTakeFocusMessage) message;
                // Moves Swing focus to the previous component when the message is reversed, and to
                // the next one otherwise.
                if (takeFocus.isReverse()) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardFocusManager
                                    .getCurrentKeyboardFocusManager()
                                    .focusPreviousComponent();
                        }
                    });
                } else {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardFocusManager
                                    .getCurrentKeyboardFocusManager()
                                    .focusNextComponent();
                        }
                    });
                }
            } else if (type == MessageType.OnStartDragging) {
                OnStartDraggingMessage startDraggingMessage = (OnStartDraggingMessage) message;
                // With drag and drop disabled, the browser's drag is ended at once. Otherwise the
                // data is stored and the drag is marked as started, so processMouseMotionEvent
                // routes the following drags to the gesture recognizer.
                if (!dragAndDrop.isDragAndDropEnabled()) {
                    if (!getChannel().isClosed()) {
                        getChannel().send(new DragEndedMessage(MessageUIDGenerator.generate()));
                    }
                } else {
                    DragData data = new DragData(startDraggingMessage.getURL(),
                            startDraggingMessage.getURLTitle(),
                            startDraggingMessage.getText(),
                            startDraggingMessage.getHTML(),
                            startDraggingMessage.getCustomData(),
                            startDraggingMessage.getHTMLBaseURL());
                    dragAndDrop.setDragStarted(true);
                    dragAndDrop.setData(data);
                }
            } else if (type == MessageType.OnTooltipChange) {
                OnTooltipChangeMessage changeMessage = (OnTooltipChangeMessage) message;
                final String tooltipText = changeMessage.getTooltipText();
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // Null and empty text both clear the tooltip.
                        if (tooltipText != null && tooltipText.length() > 0) {
                            widget.setToolTipText(tooltipText);
                        } else {
                            widget.setToolTipText(null);
                        }
                    }
                });
            } else if (type == MessageType.OnShowPopupWidget) {
                OnShowPopupWidgetMessage popupWidget = (OnShowPopupWidgetMessage) message;

                int channelId = popupWidget.getChannelId();
                Rectangle popupBounds = popupWidget.getPopupBounds();

                // Each message creates and shows a new popup bound to the channel id it carries.
                LightWeightPopup popup = new LightWeightPopup(widget, channelId, popupBounds);
                popup.show();
            } else if (type == MessageType.OnGetParentForWindowlessPlugin) {
                OnGetParentForWindowlessPluginMessage getParentMessage =
                        (OnGetParentForWindowlessPluginMessage) message;
                // The handle is set on the message object only on Windows; on other platforms the
                // message is left as it arrived.
                if (SystemInfo.isWindows()) {
                    getParentMessage.setHandle(Native.getInstance().getWindowHandle(widget));
                }
            }
        }
    }

    private final class ChannelChangeListener extends IpcListenerAdapter {
        private LightWeightWidget widget = LightWeightWidget.this;

        /**
         * A response for a channel with the same id and type as this widget's channel deactivates
         * the widget on the event thread.
         */
        @Override
        public void onResponse(Channel channel) {
            Channel oldChannel = widget.getChannel();
            boolean sameId = channel.getChannelId() == oldChannel.getChannelId();
            boolean sameType = channel.getType() == oldChannel.getType();

            if (sameId && sameType) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        widget.deactivate();
                    }
                });
            }
        }
    }

    /**
     * dragInside is true from an accepted dragEnter until dragExit or drop. dragLeft is set on
     * exit and read in dragDropEnd, so a drag that starts here and is dropped outside still ends
     * the browser's drag.
     */
    final class DragAndDropHandler extends DragSourceAdapter
            implements DropTargetListener {

        private LightWeightWidget widget = LightWeightWidget.this;
        private boolean dragLeft;
        private boolean dragInside;

        @Override
        public void dragEnter(DropTargetDragEvent e) {
            // A rejected drag leaves dragInside unchanged, so later dragOver and dragExit calls
            // send nothing for it.
            if (!widget.dragAndDrop.isDragAndDropEnabled()) {
                e.rejectDrag();
                return;
            }

            // Data from the transferable replaces whatever is stored, including data from an
            // earlier OnStartDragging message.
            setDataFromTransferable(e.getTransferable());

            if (widget.dragAndDrop.getData() == null) {
                e.rejectDrag();
                return;
            }

            dragInside = true;
            dragLeft = false;

            // The point is turned into screen coordinates here, and sendDragEnter subtracts the
            // widget location again to get widget coordinates.
            Point widgetLocationOnScreen = widget.getLocationOnScreen();
            Point dropPointInWidget = e.getLocation();
            Point dropPointOnScreen = new Point(
                    widgetLocationOnScreen.x + dropPointInWidget.x,
                    widgetLocationOnScreen.y + dropPointInWidget.y);
            sendDragEnter(dropPointOnScreen, widget.dragAndDrop.getData());
        }

        @Override
        public void dragExit(DropTargetEvent e) {
            // DragLeave is sent only for a drag that entered; it carries zero coordinates and no
            // allowed operation.
            boolean shouldSentDragLeave = dragInside;
            if (shouldSentDragLeave) {
                DragData data = widget.dragAndDrop.getData();
                if (!widget.getChannel().isClosed()) {
                    widget.getChannel().send(new DragTargetMessage(MessageUIDGenerator.generate(),
                            DragTargetMessage.Flag.DragTargetDragLeave,
                            0,
                            0,
                            0,
                            0,
                            DragTargetMessage.WebDragOperation.WebDragOperationNone,
                            0,
                            data.getUrl(),
                            data.getUrlTitle(),
                            data.getText(),
                            data.getHtml(),
                            data.getCustomData(),
                            data.getHtmlBaseUrl()));
                }
            }

            dragInside = false;
            dragLeft = true;
        }

        @Override
        public void drop(DropTargetDropEvent event) {
            Point widgetLocationOnScreen = widget.getLocationOnScreen();
            Point dropPointInWidget = event.getLocation();
            Point dropPointOnScreen = new Point(
                    widgetLocationOnScreen.x + dropPointInWidget.x,
                    widgetLocationOnScreen.y + dropPointInWidget.y);
            // On Mac the drop is accepted and the transferable is read again, and a DragEnter is
            // sent just before the drop.
            if (SystemInfo.isMac()) {
                event.acceptDrop(event.getDropAction());
                setDataFromTransferable(event.getTransferable());
                sendDragEnter(dropPointOnScreen, widget.dragAndDrop.getData());
            }
            // The drop is sent as inside only if dragInside is still set. dropComplete(true) is
            // reported whatever happens, and dragLeft is not reset here.
            sendDrop(dropPointOnScreen, dragInside, widget.dragAndDrop.getData());

            event.dropComplete(true);
            dragInside = false;
        }

        @Override
        public void dragDropEnd(DragSourceDropEvent dsde) {
            // Reached only after the drag left the widget; the drop uses the source event's screen
            // location and the current dragInside, which dragExit cleared unless the drag came
            // back in.
            if (dragLeft) {
                sendDrop(dsde.getLocation(), dragInside, widget.dragAndDrop.getData());
            }
        }

        @Override
        public void dragOver(DropTargetDragEvent event) {
            Point widgetLocationOnScreen = widget.getLocationOnScreen();
            Point dropPointInWidget = event.getLocation();
            Point dropPointOnScreen = new Point(
                    widgetLocationOnScreen.x + dropPointInWidget.x,
                    widgetLocationOnScreen.y + dropPointInWidget.y);
            // Nothing is sent for a drag that was never accepted by dragEnter.
            boolean shouldSendDragOver = dragInside;
            DragData data = widget.dragAndDrop.getData();
            if (shouldSendDragOver) {
                Point point = dropPointOnScreen;
                Point widgetLocation = widget.getLocationOnScreen();
                int xPosInWidget = point.x - widgetLocation.x;
                int yPosInWidget = point.y - widgetLocation.y;

                int xPosOnScreen = point.x;
                int yPosOnScreen = point.y;

                // The screen point is converted back to widget coordinates, then both pairs are
                // divided on Windows, with truncation as in the mouse messages.
                if (SystemInfo.isWindows()) {
                    double deviceScaleFactor = widget.memoryImage.getDeviceScaleFactor();
                    xPosInWidget /= deviceScaleFactor;
                    yPosInWidget /= deviceScaleFactor;
                    xPosOnScreen /= deviceScaleFactor;
                    yPosOnScreen /= deviceScaleFactor;
                }
                DragTargetMessage.WebDragOperation dragOperationMask =
                        DragTargetMessage.WebDragOperation.WebDragOperationEvery;

                if (!widget.getChannel().isClosed()) {
                    widget.getChannel().send(new DragTargetMessage(MessageUIDGenerator.generate(),
                            DragTargetMessage.Flag.DragTargetDragOver,
                            xPosInWidget,
                            yPosInWidget,
                            xPosOnScreen,
                            yPosOnScreen,
                            dragOperationMask,
                            0,
                            data.getUrl(),
                            data.getUrlTitle(),
                            data.getText(),
                            data.getHtml(),
                            data.getCustomData(),
                            data.getHtmlBaseUrl()));
                }
            }
        }

        @Override
        public void dropActionChanged(DropTargetDragEvent e) {
        }

        /**
         * URL title and HTML base URL are always empty strings; the URL, text, HTML and custom
         * data come from TransferableWrapper.
         */
        private void setDataFromTransferable(Transferable transferable) {
            TransferableWrapper dragDropData = new TransferableWrapper(transferable);

            String htmlBaseUrl = "";
            String urlTitle = "";

            DragData data = new DragData(dragDropData.getURL(),
                    urlTitle,
                    dragDropData.getText(),
                    dragDropData.getHTML(),
                    dragDropData.getCustomData(),
                    htmlBaseUrl);
            widget.dragAndDrop.setData(data);

        }

        /**
         * point is in screen coordinates; the widget's current screen location is subtracted to
         * get widget coordinates.
         */
        private void sendDragEnter(Point point, DragData data) {
            Point widgetLocation = widget.getLocationOnScreen();
            int xPosInWidget = point.x - widgetLocation.x;
            int yPosInWidget = point.y - widgetLocation.y;

            int xPosOnScreen = point.x;
            int yPosOnScreen = point.y;

            if (SystemInfo.isWindows()) {
                double deviceScaleFactor = widget.memoryImage.getDeviceScaleFactor();
                xPosInWidget /= deviceScaleFactor;
                yPosInWidget /= deviceScaleFactor;
                xPosOnScreen /= deviceScaleFactor;
                yPosOnScreen /= deviceScaleFactor;
            }

            DragTargetMessage.WebDragOperation dragOperationMask =
                    DragTargetMessage.WebDragOperation.WebDragOperationEvery;

            if (!widget.getChannel().isClosed()) {
                widget.getChannel().send(new DragTargetMessage(MessageUIDGenerator.generate(),
                        DragTargetMessage.Flag.DragTargetDragEnter,
                        xPosInWidget,
                        yPosInWidget,
                        xPosOnScreen,
                        yPosOnScreen,
                        dragOperationMask,
                        0,
                        data.getUrl(),
                        data.getUrlTitle(),
                        data.getText(),
                        data.getHtml(),
                        data.getCustomData(),
                        data.getHtmlBaseUrl()));
            }
        }

        /**
         * The in-widget position starts at 0, so the first Windows division leaves it at 0 and
         * only scales the screen position. When the point is inside, the widget coordinates are
         * computed, scaled separately and sent as a Drop. A DragEnded is always sent: a drop
         * outside ends with widget position 0, 0. The data is then cleared so the next drag starts
         * empty.
         */
        private void sendDrop(Point point, boolean isPointInWidget, DragData data) {
            int xPosInWidget = 0;
            int yPosInWidget = 0;

            int xPosOnScreen = point.x;
            int yPosOnScreen = point.y;

            if (SystemInfo.isWindows()) {
                double deviceScaleFactor = widget.memoryImage.getDeviceScaleFactor();
                xPosInWidget /= deviceScaleFactor;
                yPosInWidget /= deviceScaleFactor;
                xPosOnScreen /= deviceScaleFactor;
                yPosOnScreen /= deviceScaleFactor;
            }

            DragTargetMessage.WebDragOperation dragOperationMask =
                    DragTargetMessage.WebDragOperation.WebDragOperationEvery;

            if (isPointInWidget) {
                Point widgetLocation = widget.getLocationOnScreen();
                xPosInWidget = point.x - widgetLocation.x;
                yPosInWidget = point.y - widgetLocation.y;

                if (SystemInfo.isWindows()) {
                    double deviceScaleFactor = widget.memoryImage.getDeviceScaleFactor();
                    xPosInWidget /= deviceScaleFactor;
                    yPosInWidget /= deviceScaleFactor;
                }

                if (!widget.getChannel().isClosed()) {
                    widget.getChannel().send(new DragTargetMessage(MessageUIDGenerator.generate(),
                            DragTargetMessage.Flag.DragTargetDrop,
                            xPosInWidget,
                            yPosInWidget,
                            xPosOnScreen,
                            yPosOnScreen,
                            dragOperationMask,
                            0,
                            data.getUrl(),
                            data.getUrlTitle(),
                            data.getText(),
                            data.getHtml(),
                            data.getCustomData(),
                            data.getHtmlBaseUrl()));
                }
            }

            if (!widget.getChannel().isClosed()) {
                widget.getChannel().send(new DragEndedMessage(MessageUIDGenerator.generate(), xPosInWidget,
                        yPosInWidget, xPosOnScreen, yPosOnScreen,
                        dragOperationMask.ordinal()));
            }
            widget.dragAndDrop.setData(null);
        }
    }

    /**
     * On Mac, a key pressed with Command held is mapped through MacShortcutsCommandFactory; when a
     * command exists it is run on the browser, and other keys are ignored.
     */
    static final class MacShortcutHandler implements ValueCallback<KeyEvent> {
        private final Browser browser;

        MacShortcutHandler(Browser browser) {
            this.browser = browser;
        }

        @Override
        public void accept(KeyEvent event) {
            if (event.isMetaDown()) {
                EditCommand editCommand = MacShortcutsCommandFactory.create(event.getKeyCode());
                if (editCommand != null) {
                    browser.executeCommand(-2L, editCommand, null);
                }
            }
        }
    }
}
