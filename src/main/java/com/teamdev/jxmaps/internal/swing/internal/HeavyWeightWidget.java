/*
 * Embeds a native engine frame in an AWT component and keeps the engine informed over an IPC
 * channel. It reports the component's native window handle, position, size, focus and
 * drag-and-drop setting, and it turns engine key, mouse and focus messages back into AWT events.
 * Component, hierarchy, window and global focus listeners feed the channel, while resize and move
 * reports go through two background executors started in addNotify and stopped in removeNotify or
 * dispose. Showing the component attaches it and registers it in the shared HeavyWeightWidgets
 * list, and hiding it detaches it. The static on* handlers take the widget and an engine message;
 * those that move focus or dispatch events do it on the event dispatch thread.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.ReadyCheck;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.TimeoutExecutor;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;
import com.teamdev.jxmaps.internal.internal.ipc.message.FrameAttachMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.FrameFocusMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.FrameMovedMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.FrameSetBoundsMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.GetDeviceScaleFactorMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.HidePopupsMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageUIDGenerator;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnFocusedMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnHandleKeyEventMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnHandleMouseEventMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnKeyEventMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnTakeFocusMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.SetDragDropEnabledMessage;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

public class HeavyWeightWidget extends Widget {

  static final Logger logger = Logging.getBrowserLogger();

  /**
   * Translates the engine's native key codes, modifiers and event types into their AWT equivalents
   * for createKeyEvent.
   */
  private final NativeKeyCodes keyCodes = new NativeKeyCodes();
  /**
   * Runs the deferred move-and-bounds report after a resize; started in addNotify, stopped in
   * removeNotify and dispose.
   */
  private final TimeoutExecutor boundsExecutor =
    new TimeoutExecutor("Update Bounds Task Executor");
  /**
   * Runs the deferred screen-position report after the enclosing window moves, on every platform
   * except Mac.
   */
  private final TimeoutExecutor screenBoundsExecutor =
    new TimeoutExecutor("Update Bounds In Screen Task Executor");
  /**
   * Added to the window ancestor in addNotify and removed in removeNotify, because that ancestor
   * can differ each time the component is re-parented.
   */
  private final ComponentListener windowListener = new WidgetMoveAdapter();
  private final HierarchyListener hierarchyListener = new WidgetHierarchyListener();
  private final ComponentListener componentListener = new WidgetResizeAdapter();
  private final FocusListener focusListener = new WidgetFocusAdapter();
  /**
   * Registered toolkit-wide for focus events, so it sees focus reaching any component; dispose
   * must remove it, or the toolkit keeps this widget reachable.
   */
  private final AWTEventListener awtEventListener = new WidgetGlobalEventListener();
  private final MessageListener widgetMessageListener = new WidgetMessageListener(this);
  /**
   * Produces the {@link MouseEvent}s that are dispatched to the parent component
   * for the engine's mouse event messages.
   */
  final MouseEventsProducer mouseEventsProducer =
    new MouseEventsProducer();
  /**
   * Optional callbacks whose isReady result becomes the handled flag of the engine's handle-key
   * and handle-mouse messages; null leaves that flag untouched.
   */
  ReadyCheck<KeyEvent> keyEventsHandler;
  ReadyCheck<MouseEvent> mouseEventsHandler;
  /**
   * Indicates whether drag and drop is allowed for the engine. By default, drag and
   * drop is enabled.
   */
  private boolean dragAndDropEnabled;

  /**
   * Reads the drag-and-drop system property, which defaults to "true", then wires the listeners.
   * Only a disabled value is sent here, and the current value is sent again on every attach.
   */
  HeavyWeightWidget(IpcManager ipc, Channel channel) {
    super(ipc, channel);
    dragAndDropEnabled = Boolean.valueOf(System.getProperty("jxbrowser.chromium.dnd.enabled",
                                                            "true"));
    if (!dragAndDropEnabled) {
      getChannel().send(
        new SetDragDropEnabledMessage(MessageUIDGenerator.generate(), dragAndDropEnabled));
    }
    setFocusable(true);
    addHierarchyListener(hierarchyListener);
    addComponentListener(componentListener);
    addFocusListener(focusListener);
    Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.FOCUS_EVENT_MASK);
    getChannel().addListener(widgetMessageListener);
  }

  /**
   * On dispose we should remove all listeners.
   */
  @Override
  public void dispose() {
    // Undoes each registration made in the constructor and stops both executors; the window
    // listener is removed by removeNotify instead.
    removeHierarchyListener(hierarchyListener);
    removeComponentListener(componentListener);
    removeFocusListener(focusListener);
    Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
    getChannel().removeListener(widgetMessageListener);
    boundsExecutor.stop();
    screenBoundsExecutor.stop();
  }

  /**
   * Looks for parent container, whose parent is window.
   *
   * @param container component for whose we need to find window's container.
   * @return component whose parent is window.
   */
  @SuppressWarnings("ConstantConditions")
  private static Container findWindowChild(Container container) {
    // Climbs until the parent is a window or there is no parent, so the result is the topmost
    // container under the window, or the root of a tree that has no window.
    while (true) {
      final Container parent = container.getParent();
      if (parent == null || parent instanceof Window) {
        return container;
      }
      container = parent;
    }
  }

  /**
   * Updates browser bounds
   */
  private void updateBounds() {
    Point location;
    // This frame can be hidden at the moment. The code below is correct
    // only if this frame is showing.
    if (!isShowing()) {
      return;
    }
    // Width and height come from getBounds; only the location is replaced, with one measured
    // against the window's top-level child.
    final Rectangle bounds = getBounds();
    Component component = this;

    if (isShowing()) {
      Point componentLocation = component.getLocationOnScreen();
      final Container parent = component.getParent();
      if (parent != null) {
        final Container container = findWindowChild(parent);
        Point windowLocation = container.getLocationOnScreen();

        // Difference of screen coordinates, e.g. a component at (250, 180) inside a window child
        // at (200, 100) gives (50, 80).
        int x = componentLocation.x - windowLocation.x;
        int y = componentLocation.y - windowLocation.y;

        if (SystemInfo.isMac()) {
          if (SystemInfo.isJava6()) {
            // On Mac with Java 6 the child's own y offset is added.
            y += container.getY();
          } else {
            // Otherwise on Mac y is flipped to count from the bottom: container height 600,
            // component height 400 and y 50 give 150.
            y = container.getHeight() - component.getHeight() - y;
          }
        }
        location = new Point(x, y);
      } else {
        location = new Point();
      }
    } else {
      location = new Point();
    }

    bounds.setLocation(location);

    // Nothing is sent once the channel is closed, and then the scale factor is not requested
    // either.
    if (!getChannel().isClosed()) {
      if (SystemInfo.isWindows()) {
        // Divide Browser bounds by Device Scale Factor value, which is taken as at least 1.
        double scaleFactor = Math.max(1, getChannel().request(new GetDeviceScaleFactorMessage(
          MessageUIDGenerator.generate())).getDeviceScaleFactor());
        // Compound division truncates back to int, e.g. scale 1.5 turns x 301 into 200 and width
        // 300 into 200; a factor below 1 is raised to 1, so bounds never grow.
        bounds.x /= scaleFactor;
        bounds.y /= scaleFactor;
        bounds.width /= scaleFactor;
        bounds.height /= scaleFactor;
      }
      getChannel().send(new FrameSetBoundsMessage(MessageUIDGenerator.generate(), bounds.x,
                                                  bounds.y, bounds.width, bounds.height));
    }
  }

  /**
   * Attaching needs a native peer, because the window handle is read from it; a handle of 0 tells
   * the engine to detach.
   */
  private void setAttached(boolean showing) {
    if (showing) {
      // Duplicate registration is ignored by the registry, so repeated attaches are harmless.
      HeavyWeightWidgets.getInstance().add(this);

      long handle = Native.getInstance().getWindowHandle(this);
      if (!getChannel().isClosed()) {
        getChannel().send(new FrameAttachMessage(MessageUIDGenerator.generate(), handle));
      }
      // Resends the drag-and-drop flag and both position reports after attaching, so the engine
      // starts with current values.
      setDragAndDropEnabled(dragAndDropEnabled);
      notifyFrameMoved();
      updateBounds();
    } else {
      if (!getChannel().isClosed()) {
        getChannel().send(new FrameAttachMessage(MessageUIDGenerator.generate(), 0));
      }
      // Dropped from the registry after detaching, so onFocused for another widget no longer
      // reaches this one.
      HeavyWeightWidgets.getInstance().remove(this);
    }
  }

  /**
   * Callable from any thread; nothing is sent on a closed channel.
   */
  final void setFocused(final boolean focused) {
    if (!getChannel().isClosed()) {
      getChannel().send(new FrameFocusMessage(MessageUIDGenerator.generate(), focused));
    }
  }

  @Override
  public void addNotify() {
    // super.addNotify creates the native peer that setAttached needs for the window handle, so it
    // runs first.
    super.addNotify();
    boundsExecutor.start();
    screenBoundsExecutor.start();
    // Attaches only when already showing; otherwise the hierarchy listener attaches later, when
    // showing changes.
    setAttached(isShowing());
    final Window window = SwingUtilities.getWindowAncestor(this);
    if (window != null) {
      window.addComponentListener(windowListener);
    }
  }

  @Override
  public void removeNotify() {
    // The executors stop and the engine detaches before super.removeNotify destroys the peer.
    boundsExecutor.stop();
    screenBoundsExecutor.stop();
    setAttached(false);
    final Window window = SwingUtilities.getWindowAncestor(this);
    if (window != null) {
      window.removeComponentListener(windowListener);
    }
    super.removeNotify();
  }

  @Override
  public void setKeyEventsHandler(ReadyCheck<KeyEvent> keyHandler) {
    keyEventsHandler = keyHandler;
  }

  @Override
  public void setMouseEventsHandler(ReadyCheck<MouseEvent> mouseEventsHandler) {
    this.mouseEventsHandler = mouseEventsHandler;
  }

  /**
   * Controls the drag and drop of the View.
   * By default, drag and drop is enabled.
   *
   * @param enabled flag which controls drag and drop behavior
   */
  @Override
  public void setDragAndDropEnabled(boolean enabled) {
    // Stored so the value is resent on re-attach; the message is sent whether or not the component
    // is attached.
    dragAndDropEnabled = enabled;
    getChannel().send(new SetDragDropEnabledMessage(MessageUIDGenerator.generate(), enabled));
  }

  /**
   * Returns true if drag and drop is allowed.
   *
   * @return true if drag and drop is allowed, false otherwise
   */
  @Override
  public boolean isDragAndDropEnabled() {
    return dragAndDropEnabled;
  }

  /**
   * Builds an AWT key event from engine values, stamped with the current time.
   */
  final KeyEvent createKeyEvent(Component source, int type, int vk, int modifiers, String text) {
    int keyCode = keyCodes.toJavaKeyCode(vk);

    final int convertedModifiers = keyCodes.toJavaModifiers(modifiers);
    final int eventType = keyCodes.toJavaEventType(type);
    // Empty text yields character 0; otherwise only the first character is used.
    final char symbol = text.isEmpty() ? 0 : text.charAt(0);

    // AWT rejects a KEY_TYPED event whose key code is not VK_UNDEFINED (0), so the converted code
    // is cleared for typed events.
    if (eventType == KeyEvent.KEY_TYPED) {
      keyCode = 0;
    }
    return new KeyEvent(source, eventType,
                        System.currentTimeMillis(), convertedModifiers, keyCode, symbol);
  }

  /**
   * Reports screen location and unscaled size, unlike updateBounds, which sends a window-relative
   * rectangle divided by the scale factor on Windows.
   */
  private void notifyFrameMoved() {
    // getLocationOnScreen throws for a component that is not showing, hence the early return.
    if (!isShowing()) {
      return;
    }
    final Channel channel = getChannel();
    if (!channel.isClosed()) {
      final Point loc = getLocationOnScreen();
      channel.send(
        new FrameMovedMessage(MessageUIDGenerator.generate(), loc.x, loc.y, getWidth(),
                              getHeight()));
    }
  }

  /**
   * Makes the given component the most recent focus owner of its window.
   */
  static void updateMostRecentFocusOwner(Component component) {
    // Ends at the nearest Window ancestor, or null when there is none.
    Component window = component;
    while (window != null && !(window instanceof Window)) {
      window = window.getParent();
    }
    final KeyboardFocusManager focusManager =
      KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // The getter and setter are non-public members declared on KeyboardFocusManager itself, so the
    // walk finds that declaring class and setAccessible opens them.
    Class<?> managerClass = focusManager.getClass();
    while (!managerClass.getName().equals(KeyboardFocusManager.class.getName())) {
      managerClass = managerClass.getSuperclass();
    }
    try {
      Method getOwnerMethod =
        managerClass.getDeclaredMethod("getMostRecentFocusOwner", Window.class);
      getOwnerMethod.setAccessible(true);
      final Object focusOwner = getOwnerMethod.invoke(focusManager, window);
      // Already the most recent owner, so nothing is changed.
      if (focusOwner != null && focusOwner.equals(component)) {
        return;
      }
      Method setOwnerMethod =
        managerClass.getDeclaredMethod("setMostRecentFocusOwner", Component.class);
      setOwnerMethod.setAccessible(true);
      setOwnerMethod.invoke(focusManager, component);
    } catch (Exception e) {
      // Any reflection failure is rethrown unchecked on the calling thread.
      throw new RuntimeException(e);
    }
  }

  /**
   * On Windows, every other registered widget is told to drop engine focus first. On the event
   * dispatch thread, the AWT focus owner is cleared, this widget is recorded as its window's most
   * recent focus owner and open menus are closed, leaving no AWT component as focus owner while
   * the engine holds focus.
   */
  static void onFocused(final HeavyWeightWidget widget, OnFocusedMessage message) {
    if (SystemInfo.isWindows()) {
      // Only one widget keeps the engine focus.
      for (HeavyWeightWidget other : HeavyWeightWidgets.getInstance().getWidgets()) {
        if (!other.equals(widget)) {
          other.setFocused(false);
        }
      }
    }
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public final void run() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
        updateMostRecentFocusOwner(widget);
        MenuSelectionManager.defaultManager().clearSelectedPath();
      }
    });
  }

  /**
   * Moves AWT focus out of the widget along traversal order: to the previous component when the
   * message is reverse, otherwise to the next. On Linux the window ancestor is focused natively
   * first.
   */
  static void onTakeFocus(final HeavyWeightWidget widget, final OnTakeFocusMessage message) {
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public final void run() {
        if (SystemInfo.isLinux()) {
          NativeLinux nativeLinux = (NativeLinux) Native.getInstance();
          nativeLinux.focusWindow(SwingUtilities.getWindowAncestor(widget));
        }
        if (message.isReverse()) {
          KeyboardFocusManager.getCurrentKeyboardFocusManager().focusPreviousComponent(widget);
          return;
        }
        KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent(widget);
      }
    });
  }

  /**
   * Sets the handled flag to the key handler's isReady result; if the handler throws, the
   * exception is logged and the flag stays as it was.
   */
  static void onHandleKeyEvent(HeavyWeightWidget widget, OnHandleKeyEventMessage message) {
    if (widget.keyEventsHandler != null) {
      try {
        widget.createKeyEvent(widget, message.getEventType(), message.getNativeKeyCode(),
                              message.getModifiers(), message.getText());
        message.setHandled(widget.keyEventsHandler.isReady());
      } catch (Exception e) {
        logger.log(Level.SEVERE, "The KeyEventsHandler.isReady() method has thrown exception: ",
                   e);
      }
    }
  }

  /**
   * Turns one engine mouse message into zero or more AWT mouse events addressed to the parent
   * component.
   */
  static void onHandleMouseEvent(final HeavyWeightWidget widget,
                                 OnHandleMouseEventMessage message) {
    final List<MouseEvent> mouseEvents =
      widget.mouseEventsProducer.produce(widget.getParent(), message.getEventType(),
                                         message.getX(), message.getY(), message.getButton(),
                                         message.getClickCount());
    // The handler is consulted only when at least one event was produced; an exception from it is
    // logged and leaves the flag unchanged.
    if (!mouseEvents.isEmpty() && widget.mouseEventsHandler != null) {
      try {
        ReadyCheck<MouseEvent> handler = widget.mouseEventsHandler;
        message.setHandled(handler.isReady());
      } catch (Exception e) {
        logger.log(Level.SEVERE, "The MouseEventsHandler.isReady() method has thrown exception: ",
                   e);
      }
    }
    // Each event gets its own task; invokeLater runs tasks in posting order, so the producer's
    // sequence is kept.
    for (final MouseEvent mouseEvent : mouseEvents) {
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public final void run() {
          widget.getParent().dispatchEvent(mouseEvent);
        }
      });
    }
  }

  /**
   * Built on the calling thread with the parent as source, then dispatched to the parent on the
   * event dispatch thread, so the parent's key listeners see engine keystrokes.
   */
  static void onKeyEvent(final HeavyWeightWidget widget, OnKeyEventMessage message) {
    final KeyEvent keyEvent =
      widget.createKeyEvent(widget.getParent(), message.getEventType(),
                            message.getNativeKeyCode(), message.getModifiers(),
                            message.getText());
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public final void run() {
        widget.getParent().dispatchEvent(keyEvent);
      }
    });
  }

  /**
   * Any focus gain by the widget itself gives the engine focus.
   */
  final class WidgetFocusAdapter extends FocusAdapter {

    private HeavyWeightWidget owner;

    private WidgetFocusAdapter() {
      owner = HeavyWeightWidget.this;
    }

    @Override
    public final void focusGained(FocusEvent e) {
      owner.setFocused(true);
    }

  }

  final class WidgetResizeAdapter extends ComponentAdapter {

    private WidgetResizeAdapter() {
    }

    @Override
    public final void componentResized(ComponentEvent e) {
      // Each resize hands boundsExecutor a task that reports the screen position first, then the
      // window-relative bounds.
      boundsExecutor.setTask(new Runnable() {
        @Override
        public final void run() {
          getOwner().notifyFrameMoved();
          getOwner().updateBounds();
        }
      });
    }

    final HeavyWeightWidget getOwner() {
      return HeavyWeightWidget.this;
    }

  }

  final class WidgetHierarchyListener implements HierarchyListener {

    private HeavyWeightWidget owner;

    private WidgetHierarchyListener() {
      owner = HeavyWeightWidget.this;
    }

    @Override
    public final void hierarchyChanged(HierarchyEvent e) {
      // The equality test reacts only when SHOWING_CHANGED is the sole flag in the event; attach
      // or detach then follows the current showing state.
      if (e.getChangeFlags() == HierarchyEvent.SHOWING_CHANGED) {
        owner.setAttached(owner.isShowing());
      }
    }

  }

  final class WidgetGlobalEventListener implements AWTEventListener {

    private HeavyWeightWidget owner;

    private WidgetGlobalEventListener() {
      owner = HeavyWeightWidget.this;
    }

    @Override
    public final void eventDispatched(AWTEvent event) {
      final boolean isFocusGained = event.getID() == FocusEvent.FOCUS_GAINED;
      final boolean isOwnerWidget = owner.equals(event.getSource());
      // Focus gained by any other component takes engine focus away.
      if (isFocusGained && !isOwnerWidget) {
        owner.setFocused(false);
      }
    }

  }

  final class WidgetMoveAdapter extends ComponentAdapter {

    private WidgetMoveAdapter() {
    }

    @Override
    public final void componentMoved(ComponentEvent e) {
      if (SystemInfo.isMac()) {
        // On Mac the move is reported right away, without the executor.
        notifyFrameMoved();
        return;
      }

      // On other platforms, the report is deferred to screenBoundsExecutor.
      screenBoundsExecutor.setTask(new Runnable() {
        @Override
        public final void run() {
          // On Windows, hide the popups before the new location is reported.
          if (SystemInfo.isWindows()) {
            HeavyWeightWidget widget = getOwner();
            if (widget.isShowing()) {
              Channel channel = widget.getChannel();
              if (!channel.isClosed()) {
                // The render channel paired with this widget's channel is looked up through the
                // IPC manager; a null or closed one is skipped.
                Channel renderChannel = widget.getIpc().findRenderChannel(channel);
                if (renderChannel != null && !renderChannel.isClosed()) {
                  renderChannel.send(new HidePopupsMessage(MessageUIDGenerator.generate()));
                }
              }
            }
          }
          getOwner().notifyFrameMoved();
        }
      });
    }

    final HeavyWeightWidget getOwner() {
      return HeavyWeightWidget.this;
    }

  }

}
