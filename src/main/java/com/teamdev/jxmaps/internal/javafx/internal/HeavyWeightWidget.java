/*
 * Hosts a frame drawn by a separate native process inside a JavaFX node, keeping that frame in
 * step with the node through messages on an IPC channel. Listeners on the parent, scene, window
 * (x, y, showing), size, focus, focus owner and enclosing tab send attach, detach, bounds, move
 * and focus messages. Messages arriving on the channel become JavaFX focus requests, focus
 * traversal, and key, mouse and scroll events. The scene and window are cached in fields so their
 * listeners can be moved when either changes, and dispose removes them all and stops the two
 * bounds executors started in the constructor.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.sun.javafx.scene.NodeHelper;
import com.sun.javafx.scene.traversal.Direction;
import com.sun.javafx.scene.traversal.TraversalMethod;
import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.ReadyCheck;
import com.teamdev.jxmaps.internal.internal.MouseEventType;
import com.teamdev.jxmaps.internal.internal.SharedMemoryLibrary;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.TimeoutExecutor;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;
import com.teamdev.jxmaps.internal.internal.ipc.message.FrameAttachMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.FrameFocusMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.FrameMovedMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.FrameSetBoundsMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageUIDGenerator;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnFocusedMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnHandleKeyEventMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnHandleMouseEventMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnKeyEventMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnTakeFocusMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.SetDragDropEnabledMessage;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.stage.Window;

public class HeavyWeightWidget extends Widget {

  private static final Logger logger = Logging.getBrowserLogger();

  private final FocusChangeListener focusListener;
  private final MessageListener messageListener;
  private final NativeKeyCodes nativeKeyCodes = new NativeKeyCodes();
  private final SizeChangeListener widthListener;
  private final SizeChangeListener heightListener;
  private final SceneChangeListener sceneListener;
  private final WindowChangeListener windowListener;
  private final ParentChangeListener parentListener;

  /**
   * Listeners on the cached window's x, y and showing properties; they are moved from window to
   * window by the scene and window change listeners.
   */
  private final WindowXListener xListener;
  private final WindowYListener yListener;
  private final WindowShowingListener showingListener;
  private final FocusOwnerListener focusOwnerListener;
  private final TabSelectedListener tabSelectedListener;

  /**
   * Receives the bounds task set by both SizeChangeListener instances; started in the constructor
   * and stopped in dispose.
   */
  private final TimeoutExecutor updateBoundsExecutor = new TimeoutExecutor("Update Bounds Task Executor");
  /**
   * Receives the screen-position task set by WindowXListener and WindowYListener, separate from
   * the size executor.
   */
  private final TimeoutExecutor updateBoundsInScreenExecutor;

  private final MouseEventsProducer mouseEventsProducer;

  /**
   * Scene and window last seen by the listeners, kept so that their listeners can be removed from
   * the same objects later or on dispose.
   */
  private Scene scene;
  private Window window;

  /**
   * Defaults from a system property and is resent to the native side each time updateNativeWindow
   * attaches the frame.
   */
  private boolean dragAndDropEnabled;
  /**
   * Set by the owner; while a handler is null, the matching incoming messages are not converted
   * and are left unmarked as handled.
   */
  private ReadyCheck<KeyEvent> keyEventsHandler;
  private ReadyCheck<MouseEvent> mouseEventsHandler;
  private ReadyCheck<ScrollEvent> scrollEventsHandler;

  protected HeavyWeightWidget(IpcManager ipcManager, Channel channel) {
    super(ipcManager, channel);
    updateBoundsExecutor.start();
    updateBoundsInScreenExecutor = new TimeoutExecutor("Update Bounds In Screen Task Executor");
    updateBoundsInScreenExecutor.start();
    focusListener = new FocusChangeListener();
    messageListener = new WidgetMessageListener();
    widthListener = new SizeChangeListener();
    heightListener = new SizeChangeListener();
    sceneListener = new SceneChangeListener();
    windowListener = new WindowChangeListener();
    parentListener = new ParentChangeListener();
    xListener = new WindowXListener();
    yListener = new WindowYListener();
    showingListener = new WindowShowingListener();
    focusOwnerListener = new FocusOwnerListener();
    tabSelectedListener = new TabSelectedListener();
    mouseEventsProducer = new MouseEventsProducer();
    // Boolean.valueOf is case-insensitive, so any value other than "true" disables drag and drop;
    // only then is a message sent, since enabled needs no message here.
    dragAndDropEnabled = Boolean.valueOf(
        System.getProperty("jxbrowser.chromium.dnd.enabled", "true"));
    if (!dragAndDropEnabled) {
      getChannel().send(new SetDragDropEnabledMessage(MessageUIDGenerator.generate(),
                                                      dragAndDropEnabled));
    }
    setFocusTraversable(true);
    // Size and focus listeners are not added here; ParentChangeListener adds them once the widget
    // gets a parent.
    sceneProperty().addListener(sceneListener);
    parentProperty().addListener(parentListener);
    getChannel().addListener(messageListener);
  }

  @Override
  public void resize(double width, double height) {
    // Sets the size directly, which fires the width and height listeners and so schedules a bounds
    // update.
    setWidth(width);
    setHeight(height);
  }

  @Override
  public void dispose() {
    getChannel().removeListener(messageListener);
    sceneProperty().removeListener(sceneListener);
    parentProperty().removeListener(parentListener);
    if (scene != null) {
      scene.focusOwnerProperty().removeListener(focusOwnerListener);
      scene.windowProperty().removeListener(windowListener);
    }
    if (window != null) {
      window.xProperty().removeListener(xListener);
      window.yProperty().removeListener(yListener);
      window.showingProperty().removeListener(showingListener);
    }
    // The tab is looked up from the current parent; findTab yields null when there is no TabPane
    // ancestor.
    final Tab tab = findTab(findTabPane(getParent()));
    if (tab != null) {
      tab.selectedProperty().removeListener(tabSelectedListener);
    }
    // Deregisters so the Windows focus loop in WidgetMessageListener no longer sends to this
    // widget.
    HeavyWeightWidgets.getInstance().remove(this);
    updateBoundsExecutor.stop();
    updateBoundsInScreenExecutor.stop();
  }

  private void sendFocusState(boolean isFocused) {
    // Skipped once the channel is closed, so focus changes after shutdown send nothing.
    if (!getChannel().isClosed()) {
      getChannel().send(new FrameFocusMessage(MessageUIDGenerator.generate(), isFocused));
    }
  }

  /**
   * False when there is no window, true when the widget is under no tab or under the selected one;
   * e.g. under an unselected tab it returns false and frame updates are skipped.
   */
  private boolean isInSelectedTab() {
    if (window == null) {
      return false;
    }
    // Starting from the widget itself gives the same result as starting from its parent, since the
    // widget is not a TabPane.
    final Tab tab = findTab(findTabPane(this));
    if (tab != null && !tab.isSelected()) {
      return false;
    }
    return true;
  }

  /**
   * Returns the first tab whose content is the widget or one of its ancestors, checking each tab
   * against the whole ancestor chain; a null pane yields null.
   */
  private Tab findTab(TabPane tabPane) {
    if (tabPane != null) {
      for (Tab tab : tabPane.getTabs()) {
        final Node tabContent = tab.getContent();

        // The tab content may be the widget itself or one of its ancestors.
        if (this.equals(tabContent)) {
          return tab;
        }

        Node parent = this.getParent();
        while (parent != null) {
          if (parent.equals(tabContent)) {
            return tab;
          }
          parent = parent.getParent();
        }
      }
    }
    return null;
  }

  /**
   * Returns the nearest TabPane among the node and its ancestors, or null when there is none.
   */
  private static TabPane findTabPane(Parent node) {
    Parent parent = node;
    while (parent != null) {
      if (parent instanceof TabPane) {
        return (TabPane) parent;
      }
      parent = parent.getParent();
    }
    return null;
  }

  @Override
  public void setKeyEventsHandler(ReadyCheck<KeyEvent> keyEventsHandler) {
    this.keyEventsHandler = keyEventsHandler;
  }

  @Override
  public void setMouseEventsHandler(ReadyCheck<MouseEvent> mouseEventsHandler) {
    this.mouseEventsHandler = mouseEventsHandler;
  }

  @Override
  public void setScrollEventsHandler(ReadyCheck<ScrollEvent> scrollEventsHandler) {
    this.scrollEventsHandler = scrollEventsHandler;
  }

  @Override
  public void setDragAndDropEnabled(boolean enabled) {
    // Sends a message on every call, even when the value is unchanged.
    this.dragAndDropEnabled = enabled;
    getChannel().send(new SetDragDropEnabledMessage(MessageUIDGenerator.generate(),
                                                    enabled));
  }

  @Override
  public boolean isDragAndDropEnabled() {
    return dragAndDropEnabled;
  }

  private void updateNativeWindow() {
    // Posted to the FX thread because it reads node geometry and the window.
    Platform.runLater(new Runnable() {

      @Override
      public void run() {
        // Attaches the native frame to this window's handle, then resends the drag-and-drop flag
        // so the native side has it after each attach.
        if (isInSelectedTab() && !getChannel().isClosed()) {
          final Native nativeLibrary = Native.getInstance();
          final long handle = nativeLibrary.getWindowHandle(HeavyWeightWidget.this.window);
          getChannel().send(new FrameAttachMessage(MessageUIDGenerator.generate(), handle));
          setDragAndDropEnabled(dragAndDropEnabled);
        }
        if (isInSelectedTab()) {
          final int width = (int) getWidth();
          final int height = (int) getHeight();
          final Scene scene = getScene();
          // Zero-size or scene-less widgets send no bounds.
          if (width > 0 && height > 0 && scene != null) {
            final Point2D point = localToScreen(0.0, 0.0);
            final double sceneX = scene.getX();
            final double sceneY = scene.getY();
            final Window window = scene.getWindow();
            final double windowX = window.getX();
            final double windowY = window.getY();
            // Bounds are relative to the window's content: a widget at screen (500, 300) in a
            // window at (400, 200) with scene offset (8, 30) gives x = 500 - 400 - 8 = 92, y = 300
            // - 200 - 30 = 70; the int cast truncates fractions.
            final int x = (int) (point.getX() - windowX - sceneX);
            final int y = (int) (point.getY() - windowY - sceneY);
            if (!getChannel().isClosed()) {
              getChannel().send(new FrameSetBoundsMessage(MessageUIDGenerator.generate(),
                                                          x, y, width, height));
            }
          }
        }
      }
    });
  }

  /**
   * Sends an attach message with handle 0, used whenever the frame loses its window, scene or
   * selected tab.
   */
  private void detachFrame() {
    if (!getChannel().isClosed()) {
      getChannel().send(new FrameAttachMessage(MessageUIDGenerator.generate(), 0L));
    }
  }

  /**
   * Maps native type, key code and modifier bits to a JavaFX KeyEvent with this widget as source
   * and target; the event's character is the first char of symbol, or '\0' when symbol is empty,
   * and the text is the whole symbol.
   */
  private KeyEvent createKeyEvent(int type, int code, int modifiers, String symbol) {
    final EventType<KeyEvent> eventType = FXUtil.getJavaEventType(type);
    final KeyCode keyCode = nativeKeyCodes.toJavaKeyCode(code);
    final FXModifiers javaModifiers = FXUtil.getJavaModifiers(modifiers);
    final boolean shiftDown = javaModifiers.isShiftDown();
    final boolean controlDown = javaModifiers.isCtrlDown();
    final boolean altDown = javaModifiers.isAltDown();
    final boolean metaDown = javaModifiers.isMetaDown();
    char character = symbol.isEmpty()
        ? '\0'
        : symbol.charAt(0);
    // KEY_TYPED events carry KeyCode.UNDEFINED, as JavaFX typed events do; pressed and released
    // keep the mapped code.
    final KeyCode javaCode = eventType.equals(KeyEvent.KEY_TYPED)
        ? KeyCode.UNDEFINED
        : keyCode;
    return new KeyEvent(this, this, eventType, String.valueOf(character), symbol, javaCode,
                        shiftDown, controlDown, altDown, metaDown);
  }

  /**
   * Adding a parent registers the widget and its size and focus listeners; losing the parent
   * removes them in reverse order.
   */
  private final class ParentChangeListener implements ChangeListener<Parent> {
    private HeavyWeightWidget widget = HeavyWeightWidget.this;

    @Override
    public void changed(ObservableValue<? extends Parent> observable, Parent oldValue,
                        Parent newValue) {
      if (newValue != null) {
        HeavyWeightWidgets.getInstance().add(widget);
        widget.heightProperty().addListener(heightListener);
        widget.widthProperty().addListener(widthListener);
        widget.focusedProperty().addListener(focusListener);
      } else {
        widget.focusedProperty().removeListener(focusListener);
        widget.widthProperty().removeListener(widthListener);
        widget.heightProperty().removeListener(heightListener);
        HeavyWeightWidgets.getInstance().remove(widget);
      }
    }
  }

  private final class SceneChangeListener implements ChangeListener<Scene> {
    private HeavyWeightWidget widget = HeavyWeightWidget.this;

    @Override
    public void changed(ObservableValue<? extends Scene> observable,
                        Scene oldValue, Scene newValue) {
      // Unhooks the old scene's listeners and the old window's listeners, detaches the frame, and
      // leaves the cached window null.
      if (widget.scene != null) {
        widget.scene.focusOwnerProperty().removeListener(focusOwnerListener);
        widget.scene.windowProperty().removeListener(windowListener);

        Window window = null;
        if (widget.window != null) {
          widget.window.xProperty().removeListener(xListener);
          widget.window.yProperty().removeListener(yListener);
          widget.window.showingProperty().removeListener(showingListener);
          detachFrame();
        }
        widget.window = window;
        if (widget.window != null) {
          widget.window.xProperty().addListener(xListener);
          widget.window.yProperty().addListener(yListener);
          widget.window.showingProperty().addListener(showingListener);
          if (widget.window.isShowing()) {
            updateNativeWindow();
          }
        }
      }

      widget.scene = newValue;

      // Hooks the new scene and adopts its window; if that window is already showing,
      // WindowShowingListener will not fire, so the frame is attached here.
      if (widget.scene != null) {
        widget.scene.focusOwnerProperty().addListener(focusOwnerListener);
        widget.scene.windowProperty().addListener(windowListener);

        Window window = widget.scene.getWindow();
        if (widget.window != null) {
          widget.window.xProperty().removeListener(xListener);
          widget.window.yProperty().removeListener(yListener);
          widget.window.showingProperty().removeListener(showingListener);
          detachFrame();
        }
        this.widget.window = window;
        if (widget.window != null) {
          widget.window.xProperty().addListener(xListener);
          widget.window.yProperty().addListener(yListener);
          widget.window.showingProperty().addListener(showingListener);
          if (widget.window.isShowing()) {
            updateNativeWindow();
          }
        }
      }
      // Removing and then adding the tab listener on the same tab keeps one registration when the
      // scene changes repeatedly under the same tab.
      Parent parent = widget.getParent();
      TabPane tabPane = findTabPane(parent);

      Tab tab = widget.findTab(tabPane);
      if (tab != null) {
        tab.selectedProperty().removeListener(tabSelectedListener);
      }

      parent = widget.getParent();
      tabPane = findTabPane(parent);

      tab = widget.findTab(tabPane);
      if (tab != null) {
        tab.selectedProperty().addListener(tabSelectedListener);
      }
    }
  }

  private final class WindowChangeListener implements ChangeListener<Window> {
    private HeavyWeightWidget widget = HeavyWeightWidget.this;

    @Override
    public void changed(ObservableValue<? extends Window> observable,
                        Window oldValue, Window newValue) {
      // Moves the x, y and showing listeners to the new window and detaches the frame from the old
      // one first.
      if (widget.window != null) {
        widget.window.xProperty().removeListener(xListener);
        widget.window.yProperty().removeListener(yListener);
        widget.window.showingProperty().removeListener(showingListener);
        detachFrame();
      }
      widget.window = newValue;
      if (widget.window != null) {
        widget.window.xProperty().addListener(xListener);
        widget.window.yProperty().addListener(yListener);
        widget.window.showingProperty().addListener(showingListener);
        // An already showing window fires no showing change, so the frame is attached immediately.
        if (widget.window.isShowing()) {
          updateNativeWindow();
        }
      }
    }
  }

  /**
   * Dispatches channel messages by type; work that touches the scene graph is posted with
   * Platform.runLater.
   */
  private final class WidgetMessageListener implements MessageListener {
    private HeavyWeightWidget widget = HeavyWeightWidget.this;

    @Override
    public void onMessage(final Message message) {
      final MessageType type = message.getType();
      if (type == MessageType.OnFocused) {
        // On Windows, every other registered widget is told its frame lost focus before this
        // widget takes JavaFX focus.
        if (SystemInfo.isWindows()) {
          for (HeavyWeightWidget w : HeavyWeightWidgets.getInstance().getWidgets()) {
            if (!w.equals(widget)) {
              w.sendFocusState(false);
            }
          }
        }
        Platform.runLater(new Runnable() {
          @Override
          public void run() {
            // Gaining JavaFX focus fires FocusChangeListener, which sends the focus-true message
            // back.
            widget.requestFocus();
          }
        });
      } else if (type == MessageType.OnTakeFocus) {
        final OnTakeFocusMessage msg = (OnTakeFocusMessage) message;
        Platform.runLater(new Runnable() {
          @Override
          public void run() {
            // The native frame is giving up focus, so JavaFX focus moves to the previous node when
            // reverse is set, otherwise to the next.
            NodeHelper.traverse(widget, msg.isReverse()
                                     ? Direction.PREVIOUS
                                     : Direction.NEXT, TraversalMethod.DEFAULT);
          }
        });
      } else if (type == MessageType.OnHandleMouseEvent) {
        final OnHandleMouseEventMessage msg = (OnHandleMouseEventMessage) message;
        final MouseEventType eventType = MouseEventType.from(msg.getEventType());
        // Wheel messages go to the scroll handler and all other mouse types go to the mouse
        // handler; handler exceptions are logged so later messages are still dispatched.
        if (eventType == MouseEventType.WHEEL) {
          if (scrollEventsHandler != null) {
            try {
              final int x = msg.getX();
              final int y = msg.getY();
              HeavyWeightWidget.this.mouseEventsProducer.produceScrollEvent(x, y);

              // The message is marked handled with whatever the handler's isReady returns.
              msg.setHandled(scrollEventsHandler.isReady());
            } catch (Exception e) {
              logger.log(Level.SEVERE, "The ScrollEventsHandler.handle() method "
                  + "has thrown exception: ", e);
            }
          }
        } else {
          if (mouseEventsHandler != null) {
            final int mouseEventType = msg.getEventType();
            final int x = msg.getX();
            final int y = msg.getY();
            final int button = msg.getButton();
            final int clickCount = msg.getClickCount();
            HeavyWeightWidget.this.mouseEventsProducer.produceMouseEvent(mouseEventType, x, y,
                                                                           button,
                                                                           clickCount);
            try {
              msg.setHandled(mouseEventsHandler.isReady());
            } catch (Exception e) {
              logger.log(Level.SEVERE, "The MouseEventsHandler.handle() method "
                  + "has thrown exception: ", e);
            }
          }
        }

        // Each press fires a SCROLL event with all deltas zero on the widget, whether or not a
        // mouse handler is set.
        if (eventType == MouseEventType.PRESS) {
          Platform.runLater(new Runnable() {

            @Override
            public void run() {
              Event.fireEvent(widget,
                              new ScrollEvent(ScrollEvent.SCROLL, 0.0, 0.0, 0.0, 0.0, false, false,
                                              false, false, false, false, 0.0, 0.0, 0.0, 0.0,
                                              0.0, 0.0, ScrollEvent.HorizontalTextScrollUnits.NONE, 0.0,
                                              ScrollEvent.VerticalTextScrollUnits.NONE, 0.0, 0, null));
            }
          });
        }

      } else if (type == MessageType.OnHandleKeyEvent) {
        // Builds a key event from the message and marks the message handled per the key handler's
        // isReady; exceptions are logged.
        final OnHandleKeyEventMessage msg = (OnHandleKeyEventMessage) message;
        if (keyEventsHandler != null) {
          try {
            final int eventType = msg.getEventType();
            final int keyCode = msg.getNativeKeyCode();
            final int modifiers = msg.getModifiers();
            final String symbol = msg.getText();
            final KeyEvent event = createKeyEvent(eventType, keyCode, modifiers, symbol);
            msg.setHandled(keyEventsHandler.isReady());
          } catch (Exception e) {
            logger.log(Level.SEVERE, "The KeyEventsHandler.handle() method has thrown exception: ",
                       e);
          }
        }
      } else if (type == MessageType.OnKeyEvent) {
        // Converted and fired on the widget on the FX thread whether or not a key handler is set;
        // the event is built before posting so the Runnable captures a final value.
        final OnKeyEventMessage msg = (OnKeyEventMessage) message;
        final int eventType = msg.getEventType();
        final int keyCode = msg.getNativeKeyCode();
        final int modifiers = msg.getModifiers();
        final String symbol = msg.getText();
        final KeyEvent event = createKeyEvent(eventType, keyCode, modifiers, symbol);
        Platform.runLater(new Runnable() {
          @Override
          public void run() {
            Event.fireEvent(widget, event);
          }
        });
      }
    }
  }

  /**
   * One instance each for width and height; both set on the same executor a task that sends the
   * screen position and then the window-relative bounds.
   */
  private final class SizeChangeListener implements ChangeListener<Number> {

    @Override
    public void changed(ObservableValue<? extends Number> observable, Number oldValue,
                        Number newValue) {
      updateBoundsExecutor.setTask(new Runnable() {
        @Override
        public void run() {
          if (HeavyWeightWidget.this.isVisible() && isInSelectedTab()) {
            final Point2D point = localToScreen(0.0, 0.0);
            // Screen coordinates are truncated by the int cast, e.g. 120.7 becomes 120.
            final int x = (int) point.getX();
            final int y = (int) point.getY();
            final int width = (int) getWidth();
            final int height = (int) getHeight();
            if (!getChannel().isClosed()) {
              getChannel().send(new FrameMovedMessage(MessageUIDGenerator.generate(), x, y,
                                                      width, height));
            }
          }
          // Same window-relative computation as updateNativeWindow, e.g. screen 500 minus window
          // 400 minus scene offset 8 gives x = 92.
          if (HeavyWeightWidget.this.isInSelectedTab()) {
            final int width = (int) getWidth();
            final int height = (int) getHeight();
            final Scene scene = getScene();
            if (width > 0 && height > 0 && scene != null) {
              final Point2D point = localToScreen(0.0, 0.0);
              final double sceneX = scene.getX();
              final double sceneY = scene.getY();
              final Window window = scene.getWindow();
              final double windowX = window.getX();
              final double windowY = window.getY();
              final int x = (int) (point.getX() - windowX - sceneX);
              final int y = (int) (point.getY() - windowY - sceneY);
              if (!getChannel().isClosed()) {
                getChannel().send(new FrameSetBoundsMessage(MessageUIDGenerator.generate(),
                                                            x, y, width, height));
              }
            }
          }
        }
      });
    }
  }

  private final class FocusChangeListener implements ChangeListener<Boolean> {
    private HeavyWeightWidget widget = HeavyWeightWidget.this;

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
                        Boolean newValue) {
      // Only gaining focus is reported here; loss is reported by FocusOwnerListener when another
      // node becomes focus owner.
      if (newValue) {
        sendFocusState(true);
      }
    }
  }

  private final class WindowShowingListener implements ChangeListener<Boolean> {
    private HeavyWeightWidget widget = HeavyWeightWidget.this;

    @Override
    public void changed(ObservableValue<? extends Boolean> observable,
                        Boolean oldValue, Boolean newValue) {
      // Showing attaches and positions the frame; hiding sends nothing here.
      if (newValue) {
        updateNativeWindow();
      }
    }
  }

  /**
   * A window move changes only screen coordinates, so only FrameMovedMessage is sent; the bounds
   * inside the window stay the same.
   */
  private final class WindowXListener implements ChangeListener<Number> {

    @Override
    public void changed(ObservableValue<? extends Number> observable, Number oldValue,
                        Number newValue) {
      updateBoundsInScreenExecutor.setTask(new Runnable() {
        @Override
        public void run() {
          if (HeavyWeightWidget.this.isVisible() && isInSelectedTab()) {
            final Point2D point = localToScreen(0.0, 0.0);
            final int x = (int) point.getX();
            final int y = (int) point.getY();
            final int width = (int) getWidth();
            final int height = (int) getHeight();
            if (!getChannel().isClosed()) {
              getChannel().send(new FrameMovedMessage(MessageUIDGenerator.generate(), x, y, width,
                                                      height));
            }
          }
        }
      });
    }
  }

  /**
   * Shares the executor and task body with WindowXListener, so an x and a y change both produce
   * the same screen-position message.
   */
  private final class WindowYListener implements ChangeListener<Number> {

    @Override
    public void changed(ObservableValue<? extends Number> observable, Number oldValue,
                        Number newValue) {
      updateBoundsInScreenExecutor.setTask(new Runnable() {
        @Override
        public void run() {
          if (HeavyWeightWidget.this.isVisible() && isInSelectedTab()) {
            final Point2D point = localToScreen(0.0, 0.0);
            final int x = (int) point.getX();
            final int y = (int) point.getY();
            final int width = (int) getWidth();
            final int height = (int) getHeight();
            if (!getChannel().isClosed()) {
              getChannel().send(new FrameMovedMessage(MessageUIDGenerator.generate(), x, y, width,
                                                      height));
            }
          }
        }
      });
    }
  }

  /**
   * When focus goes to another node or to none, the frame is told it lost focus, and if the window
   * is focused, focus goes back to the parent native window: by handle on Windows, by requestFocus
   * on Linux.
   */
  private final class FocusOwnerListener implements ChangeListener<Node> {
    private HeavyWeightWidget widget = HeavyWeightWidget.this;

    @Override
    public void changed(ObservableValue<? extends Node> observable, Node oldValue,
                        Node newValue) {
      if (!widget.equals(newValue)) {
        sendFocusState(false);

        if (SystemInfo.isWindows()) {
          Scene scene = widget.getScene();
          if (scene != null) {
            if (scene.getWindow().isFocused()) {
              final Native nativeLibrary = Native.getInstance();
              final long parentHWND = nativeLibrary.getWindowHandle(scene.getWindow());
              SharedMemoryLibrary.getInstance().focusHWND(parentHWND);
            }
          }
        }

        if (SystemInfo.isLinux()) {
          Scene scene = widget.getScene();
          if (scene != null) {
            if (scene.getWindow().isFocused()) {
              scene.getWindow().requestFocus();
            }
          }
        }
      }
    }
  }

  /**
   * Selecting the tab attaches and positions the frame; deselecting detaches it with handle 0.
   */
  private final class TabSelectedListener implements ChangeListener<Boolean> {

    private HeavyWeightWidget widget = HeavyWeightWidget.this;

    @Override
    public void changed(ObservableValue<? extends Boolean> observable,
                        Boolean oldValue, Boolean newValue) {
      if (newValue) {
        widget.updateNativeWindow();
      } else {
        widget.detachFrame();
      }
    }
  }

}
