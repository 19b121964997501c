/*
 * A JavaFX canvas that shows pixels drawn by another process and sends the user's input back over
 * an IPC channel. An anonymous channel listener receives paint, cursor, tooltip, focus traversal,
 * popup and render view lifecycle messages, and applies most of their effects on the FX thread.
 * Key, mouse, scroll, size and focus changes go the other way: they become forward messages, which
 * are sent only while the channel is open. The show and hide pair, keyed on memoryImage's
 * visibility flag, attaches and detaches every input handler and size or focus listener. Parent
 * changes, render view created or gone messages and matching channel responses drive that pair.
 * dispose unregisters the IPC listener and stops the resize executor.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.sun.javafx.scene.NodeHelper;
import com.sun.javafx.scene.traversal.Direction;
import com.sun.javafx.scene.traversal.TraversalMethod;
import com.teamdev.jxmaps.IpcListenerAdapter;
import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.ReadyCheck;
import com.teamdev.jxmaps.internal.internal.ImageMemory;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.TimeoutExecutor;
import com.teamdev.jxmaps.internal.internal.ValueCallback;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;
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
import com.teamdev.jxmaps.internal.internal.ipc.message.OnShowPopupWidgetMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnTakeFocusMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnTooltipChangeMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.SetBoundsMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.UnfocusMessage;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.Parent;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.input.DragEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.transform.Affine;

import javax.swing.SwingUtilities;

/**
 * The canvas is resizable and has no preferred size, so its parent's layout decides its size; its
 * content comes only from memoryImage.
 */
public class LightWeightWidgetView extends Canvas {
  private static final Logger logger = Logging.getBrowserLogger();

  private final IpcManager ipc;
  private final Channel channel;
  /**
   * Holds the shared pixel buffer, the device scale factor and the visibility flag that show, hide
   * and the paint runnable all check.
   */
  private final MemoryImage memoryImage;
  private final IpcListenerAdapter channelListener;
  private final DragAndDropSupport dragAndDropSupport;

  private final SizeChangeListener widthListener;
  private final SizeChangeListener heightListener;
  private final FocusChangeListener focusListener;
  private final MouseEventForwarder mouseHandler;
  private final KeyEventForwarder keyHandler;
  private final EventHandler<DragEvent> dragHandler;
  private final ScrollEventForwarder scrollHandler;

  /**
   * When one of these three handlers is set and its isReady returns true, the matching event is
   * not forwarded; null means every event is forwarded.
   */
  private ReadyCheck<KeyEvent> keyEventsHandler;
  private ReadyCheck<MouseEvent> mouseEventsHandler;
  private ReadyCheck<ScrollEvent> scrollEventsHandler;
  /**
   * Only typed Enter characters are dropped by this flag; pressed and released Enter events are
   * still forwarded.
   */
  private boolean ignoreEnterKey;

  /**
   * Receives every KEY_PRESSED event, whether or not that event was forwarded.
   */
  private ValueCallback<KeyEvent> macShortcutSupport;

  /**
   * Package-private, so only code in this package can switch Enter filtering.
   */
  final void setIgnoreEnterKey(boolean isIgnoreEnterKey) {
    this.ignoreEnterKey = isIgnoreEnterKey;
  }

  final class KeyEventForwarder implements EventHandler<KeyEvent> {
    /**
     * A weak reference, so a collected previous event counts as not being a Tab press.
     */
    private WeakReference<KeyEvent> lastKeyEvent;

    private KeyEventForwarder() {
      lastKeyEvent = new WeakReference<>(null);
    }

    /**
     * Filters run in a fixed order: typed Enter while ignored, then a stray typed tab, then the
     * ReadyCheck handler; the first match stops forwarding.
     */
    private boolean shouldForward(KeyEvent keyEvent) {
      String character = keyEvent.getCharacter();
      // An empty character string, as JavaFX gives for pressed and released events, maps to the
      // null char and can never match Enter.
      char keyChar = character.isEmpty() ? '\0' : character.charAt(0);
      boolean isEnterTyped = (keyChar == '\r');
      boolean keyTyped = KeyEvent.KEY_TYPED.equals(keyEvent.getEventType());
      if (keyTyped && isEnterTyped && ignoreEnterKey) {
        return false;
      }
      KeyEvent lastEvent = lastKeyEvent.get();
      // For example, a Tab press followed by its typed tab passes, while a typed tab whose
      // previous event was a release or another key is dropped.
      boolean isLastEventTab =
          lastEvent != null &&
              KeyEvent.KEY_PRESSED.equals(lastEvent.getEventType()) &&
              lastEvent.getCode() == KeyCode.TAB;

      // a typed tab character is only forwarded right after a pressed Tab key
      boolean isTabTyped = "\t".equals(keyEvent.getCharacter()) &&
          KeyEvent.KEY_TYPED.equals(keyEvent.getEventType());
      if (isTabTyped && !isLastEventTab) {
        return false;
      }
      // If isReady throws, the error is logged and control falls through to return true, so the
      // event is still forwarded.
      if (keyEventsHandler != null) {
        try {
          return !keyEventsHandler.isReady();
        } catch (Exception e) {
          logger.log(Level.SEVERE, "The KeyEventsHandler.handle() method has thrown exception: ", e);
        }
      }
      return true;
    }

    @Override
    public final void handle(KeyEvent keyEvent) {
      // Tab is consumed in every event phase so that JavaFX dispatch goes no further, whatever the
      // forwarding decision below.
      if (keyEvent.getCode() == KeyCode.TAB) {
        keyEvent.consume();
      }
      if (shouldForward(keyEvent)) {
        forwardKeyEvent(keyEvent);
      }
      // The reference is updated after forwarding, so shouldForward compares each event with the
      // one before it, not with itself.
      lastKeyEvent = new WeakReference<>(keyEvent);
      if (macShortcutSupport != null && KeyEvent.KEY_PRESSED.equals(keyEvent.getEventType())) {
        macShortcutSupport.accept(keyEvent);
      }
    }
  }

  final class MouseEventForwarder implements EventHandler<MouseEvent> {
    private boolean shouldForward(MouseEvent mouseEvent) {
      if (mouseEventsHandler != null) {
        try {
          return !mouseEventsHandler.isReady();
        } catch (Exception e) {
          logger.log(Level.SEVERE, "The MouseEventsHandler.handle() method has thrown exception: ", e);
        }
      }
      return true;
    }

    @Override
    public final void handle(MouseEvent mouseEvent) {
      // Drag and drop support sees each mouse event first; once it claims an event, neither the
      // ready check nor forwarding runs.
      if (dragAndDropSupport.handleMouseDragEvent(mouseEvent)) {
        return;
      }
      if (shouldForward(mouseEvent)) {
        forwardMouseEvent(mouseEvent);
      }
    }
  }

  final class ScrollEventForwarder implements EventHandler<ScrollEvent> {
    private boolean shouldForward(ScrollEvent scrollEvent) {
      // As with keys and mouse, an exception from isReady is logged and the scroll is forwarded
      // anyway.
      if (scrollEventsHandler != null) {
        try {
          return !scrollEventsHandler.isReady();
        } catch (Exception e) {
          logger.log(Level.SEVERE, "The ScrollEventsHandler.handle() method has thrown exception: ", e);
        }
      }
      return true;
    }

    @Override
    public final void handle(ScrollEvent scrollEvent) {
      if (shouldForward(scrollEvent)) {
        forwardMouseWheelEvent(scrollEvent);
      }
    }
  }

  /**
   * Bounds updates go through this executor as tasks instead of being sent from the size
   * listeners' thread.
   */
  private final TimeoutExecutor resizeExecutor;
  /**
   * Set by a runLater posted in the constructor; Platform.runLater runs runnables in posting
   * order, so later setToolTipText runnables see it assigned.
   */
  private Tooltip tooltip;

  public LightWeightWidgetView(IpcManager ipc, Channel channel) {
    this.ipc = ipc;
    this.channel = channel;
    memoryImage = new MemoryImage();
    // keyCodes is declared further down but must be assigned here, before any key event can reach
    // forwardKeyEvent.
    keyCodes = new NativeKeyCodes();
    channelListener = new ChannelStateListener();
    dragAndDropSupport = new DragAndDropSupport(channel, memoryImage);
    dragHandler = dragAndDropSupport.getDragListener();
    final LightWeightWidgetView view = this;
    setFocusTraversable(true);
    // This focus request is set directly rather than added in show, so clicking focuses the view
    // even while it is hidden.
    setOnMousePressed(new EventHandler<MouseEvent>() {
      @Override
      public final void handle(MouseEvent event) {
        view.requestFocus();
      }
    });
    widthListener = new SizeChangeListener();
    heightListener = new SizeChangeListener();
    focusListener = new FocusChangeListener();

    mouseHandler = new MouseEventForwarder();
    keyHandler = new KeyEventForwarder();
    scrollHandler = new ScrollEventForwarder();

    resizeExecutor = new TimeoutExecutor("Swing WidgetView Resize Task Executor");
    // Started here and stopped only in dispose, so a view that is never disposed keeps its
    // executor running.
    resizeExecutor.start();

    Platform.runLater(new Runnable() {
      public final void run() {
        tooltip = new Tooltip();
      }
    });
    ipc.addListener(channelListener);
    channel.addListener(
        new MessageListener() {
          @Override
          public final void onMessage(Message message) {
            handleMessage(message);
          }

          private void handleMessage(final Message message) {
            MessageType type = message.getType();
            // The pixels are copied into memoryImage on the listener's thread; only the drawing is
            // moved to the FX thread.
            if (type == MessageType.OnPaint) {
              final OnPaintMessage paintMessage = (OnPaintMessage) message;
              final long pid = paintMessage.getPid();
              final long sharedMemoryHandle = paintMessage.getSharedMemoryHandle();
              int sharedMemoryCapacity = paintMessage.getSharedMemoryCapacity();
              int bufferWidth = paintMessage.getClientWidth();
              int bufferHeight = paintMessage.getClientHeight();
              int x = paintMessage.getRectX();
              int y = paintMessage.getRectY();
              int width = paintMessage.getRectWidth();
              int height = paintMessage.getRectHeight();
              Rectangle dirtyRect = new Rectangle(x, y, width, height);
              Dimension bounds = new Dimension(bufferWidth, bufferHeight);
              final String memoryFilePath = paintMessage.getMemoryFilePath();
              final double deviceScaleFactor = paintMessage.getDeviceScaleFactor();
              ImageMemory imageMemory = new ImageMemory(pid, sharedMemoryHandle,
                  sharedMemoryCapacity, bounds, memoryFilePath, deviceScaleFactor);
              memoryImage.updatePixels(imageMemory, dirtyRect);
              // The runnable draws the whole image, not just the dirty rectangle, and reads the
              // size when it runs, so it uses the latest buffer size.
              Platform.runLater(new Runnable() {
                public final void run() {
                  if (memoryImage.isVisible() && memoryImage.isInitialized()) {
                    int width = memoryImage.getWidth();
                    int height = memoryImage.getHeight();

                    GraphicsContext graphicsContext = getGraphicsContext2D();
                    // On macOS the transform is scaled by the inverse of the device scale factor;
                    // with a factor of 2, an 800 by 600 pixel image fills 400 by 300 canvas units.
                    if (SystemInfo.isMac()) {
                      double coeff = 1 / memoryImage.getDeviceScaleFactor();
                      Affine af = graphicsContext.getTransform();
                      af.setMxx(coeff);
                      af.setMyy(coeff);
                      graphicsContext.setTransform(af);
                    }
                    graphicsContext.drawImage(memoryImage.getImage(), 0, 0, width, height);
                  }
                }
              });
            }
            else if (type == MessageType.OnCursorChange) {
              final OnCursorChangeMessage cursorChange = (OnCursorChangeMessage) message;
              final int cursorType = cursorChange.getCursorType();
              final byte[] pixels = cursorChange.getPixels();
              final int width = cursorChange.getWidth();
              final int height = cursorChange.getHeight();
              Platform.runLater(new Runnable() {
                @Override
                public final void run() {
                  setCursor(CursorType.toJavaCursor(cursorType, pixels, width, height));
                }
              });
            }
            else if (type == MessageType.OnRenderViewGone) {
              // Lifecycle messages only toggle show and hide; the paint runnable checks the
              // visibility flag, so frames arriving while hidden are stored but not drawn.
              Platform.runLater(new Runnable() {
                @Override
                public final void run() {
                  hide();
                }
              });
            }
            else if (type == MessageType.OnRenderViewCreated) {
              Platform.runLater(new Runnable() {
                @Override
                public final void run() {
                  show();
                }
              });
            }
            else if (type == MessageType.OnTakeFocus) {
              // A reverse request moves focus to the previous node, otherwise to the next, and the
              // traversal runs on the FX thread.
              final Direction direction = ((OnTakeFocusMessage) message).isReverse() ?
                  Direction.PREVIOUS : Direction.NEXT;
              Platform.runLater(new Runnable() {
                @Override
                public final void run() {
                  // Moves focus away from this canvas to the next or previous traversable node in
                  // the scene.
                  NodeHelper.traverse(LightWeightWidgetView.this, direction, TraversalMethod.DEFAULT);
                }
              });
            }
            else if (type == MessageType.OnTooltipChange) {
              final OnTooltipChangeMessage tooltipMessage = (OnTooltipChangeMessage) message;
              final String tooltipText = tooltipMessage.getTooltipText();
              SwingUtilities.invokeLater(new Runnable() {
                @Override
                public final void run() {
                  // Empty or null text removes the tooltip; setToolTipText then posts the actual
                  // change to the FX thread.
                  if (tooltipText != null && tooltipText.length() > 0) {
                    setToolTipText(tooltipText);
                  }
                  else {
                    setToolTipText(null);
                  }
                }
              });
            }
            else if (type == MessageType.OnShowPopupWidget) {
              OnShowPopupWidgetMessage popupMessage = (OnShowPopupWidgetMessage) message;
              int channelId = popupMessage.getChannelId();
              Rectangle popupBounds = popupMessage.getPopupBounds();
              // The popup gets its own channel id from the message and uses this view as its
              // owner.
              LightWeightPopup popup = new LightWeightPopup(view, channelId, popupBounds);
              popup.show();
            }
            else if (type == MessageType.OnGetParentForWindowlessPlugin) {
              OnGetParentForWindowlessPluginMessage pluginParentMessage = (OnGetParentForWindowlessPluginMessage) message;
              // The reply reuses the incoming message with the handle of the scene's window, so
              // the view must be in a scene that has a window when this arrives.
              pluginParentMessage.setHandle(Native.getInstance().getWindowHandle(view.getScene().getWindow()));
              channel.send(pluginParentMessage);
            }
          }
        });
    // Adding the view to a parent shows it and removing it hides it, so a detached view stops
    // handling input and drawing.
    parentProperty().addListener(new ChangeListener<Parent>() {
      public final void changed(ObservableValue<? extends Parent> value, Parent oldValue, Parent newValue) {
        Parent parent = newValue;
        if (parent != null) {
          show();
        }
        else {
          hide();
        }
      }
    });
  }

  @Override
  public boolean isResizable() {
    return true;
  }

  @Override
  public double maxWidth(double height) {
    return Double.MAX_VALUE;
  }

  @Override
  public double maxHeight(double width) {
    return Double.MAX_VALUE;
  }

  @Override
  public double prefWidth(double height) {
    // A preferred size of zero together with an unbounded maximum lets the parent stretch the
    // canvas to any space it assigns.
    return 0;
  }

  @Override
  public double prefHeight(double width) {
    return 0;
  }

  /**
   * Setting width and height fires the size listeners while the view is shown, which is how layout
   * changes reach the other process.
   */
  @Override
  public void resize(double width, double height) {
    super.setWidth(width);
    super.setHeight(height);
  }

  public Image getImage() {
    return memoryImage.getImage();
  }

  public void setDragAndDropEnabled(boolean isEnabled) {
    dragAndDropSupport.setDragAndDropEnabled(isEnabled);
  }

  public boolean isDragAndDropEnabled() {
    return dragAndDropSupport.isDragAndDropEnabled();
  }

  /**
   * Returns device scale factor.
   */
  public double getDeviceScaleFactor() {
    return memoryImage.getDeviceScaleFactor();
  }

  public void setKeyEventsHandler(ReadyCheck<KeyEvent> keyEventsHandler) {
    this.keyEventsHandler = keyEventsHandler;
  }

  public void setMouseEventsHandler(ReadyCheck<MouseEvent> mouseEventsHandler) {
    this.mouseEventsHandler = mouseEventsHandler;
  }

  public void setScrollEventsHandler(ReadyCheck<ScrollEvent> scrollEventsHandler) {
    this.scrollEventsHandler = scrollEventsHandler;
  }

  public void setMacShortcutSupport(ValueCallback<KeyEvent> macShortcutSupport) {
    this.macShortcutSupport = macShortcutSupport;
  }

  /**
   * Non-null text installs the shared tooltip with that text; null uninstalls it. Both run on the
   * FX thread.
   */
  public void setToolTipText(final String text) {
    Platform.runLater(new Runnable() {
      public final void run() {
        if (text != null) {
          tooltip.setText(text);
          Tooltip.install(LightWeightWidgetView.this, tooltip);
        }
        else {
          Tooltip.uninstall(LightWeightWidgetView.this, tooltip);
        }
      }
    });

  }

  /**
   * Protected and final; it does not call hide, so input handlers stay attached unless hide has
   * already run.
   */
  protected final void dispose() {
    ipc.removeListener(channelListener);
    resizeExecutor.stop();
  }

  /**
   * The visibility flag makes hide and show idempotent, so listeners and handlers are never
   * removed or added twice.
   */
  protected final void hide() {
    if (memoryImage.isVisible()) {
      memoryImage.setVisible(false);
      widthProperty().removeListener(widthListener);
      heightProperty().removeListener(heightListener);
      focusedProperty().removeListener(focusListener);
      removeEventHandler(MouseEvent.ANY, mouseHandler);
      removeEventHandler(KeyEvent.ANY, keyHandler);
      removeEventHandler(ScrollEvent.ANY, scrollHandler);
      removeEventHandler(DragEvent.ANY, dragHandler);
    }
  }

  /**
   * Adding a listener or handler twice would make it fire twice per event, so the flag check
   * guards every registration.
   */
  protected final void show() {
    if (!memoryImage.isVisible()) {
      memoryImage.setVisible(true);
      widthProperty().addListener(widthListener);
      heightProperty().addListener(heightListener);
      focusedProperty().addListener(focusListener);
      addEventHandler(MouseEvent.ANY, mouseHandler);
      addEventHandler(KeyEvent.ANY, keyHandler);
      addEventHandler(ScrollEvent.ANY, scrollHandler);
      addEventHandler(DragEvent.ANY, dragHandler);
    }
  }

  protected final IpcManager getIpc() {
    return ipc;
  }

  protected final Channel getChannel() {
    return channel;
  }

  public void forwardMouseWheelEvent(ScrollEvent event) {
    int globalX = (int) event.getScreenX();
    int globalY = (int) event.getScreenY();
    int localX = (int) event.getX();
    int localY = (int) event.getY();
    int modifiers = FXUtil.getModifiers(event);
    int scrollType, wheelDeviceType, pinchZoomDirection;
    int scrollAmount;
    boolean isShift = event.isShiftDown();
    scrollType = 0;
    // deltaY is scaled by 3/40 and truncated: 40 gives 3, −80 gives −6, and 10 gives 0; the
    // direction is 1 only for a positive value.
    int scrollValue = (int) (event.getDeltaY() / 40 * 3);
    scrollAmount = scrollValue;
    pinchZoomDirection = scrollValue > 0 ? 1 : -1;
    wheelDeviceType = 33;
    // On Windows only the local coordinates are divided by the scale factor; the screen
    // coordinates stay unscaled. For example, x = 300 with factor 1.5 becomes 200.
    if (SystemInfo.isWindows()) {
      double coeff = memoryImage.getDeviceScaleFactor();
      localX /= coeff;
      localY /= coeff;
    }
    if (!channel.isClosed()) {
      // The local point is passed twice, in the positions where the mouse message below also
      // repeats it.
      ForwardMouseWheelMessage message = new ForwardMouseWheelMessage(MessageUIDGenerator.generate(),
          localX, localY, localX, localY, globalX, globalY, scrollType, pinchZoomDirection,
          scrollAmount, 0L, modifiers, isShift, wheelDeviceType);
      channel.send(message);
    }
  }

  public void forwardMouseEvent(MouseEvent event) {
    int nativeEventType = FXUtil.getNativeEventType(event);
    int localX = (int) event.getX();
    int localY = (int) event.getY();
    int globalX = (int) event.getScreenX();
    int globalY = (int) event.getScreenY();
    MouseButton button = event.getButton();
    // Enum compareTo returns zero only for the same constant, so this chain maps primary, middle
    // and secondary, and any other button becomes NOBUTTON.
    int buttonType = button.compareTo(MouseButton.PRIMARY) == 0 ? MouseButtonType.PRIMARY.getValue() :
        button.compareTo(MouseButton.MIDDLE) == 0 ? MouseButtonType.MIDDLE.getValue() :
            button.compareTo(MouseButton.SECONDARY) == 0 ? MouseButtonType.SECONDARY.getValue()
                : MouseButtonType.NOBUTTON.getValue();
    int clickCount = event.getClickCount();
    // Mouse messages carry the current wall-clock time in milliseconds, while key messages below
    // send zero.
    long timeStamp = new Date().getTime();
    int modifiers = FXUtil.getNativeModifiers(event);
    // Unlike the wheel path, both local and screen coordinates are divided here; the int compound
    // division truncates, so 301 with factor 2 gives 150.
    if (SystemInfo.isWindows()) {
      double coeff = memoryImage.getDeviceScaleFactor();
      localX /= coeff;
      localY /= coeff;
      globalX /= coeff;
      globalY /= coeff;
    }
    if (!channel.isClosed()) {
      ForwardMouseMessage message = new ForwardMouseMessage(MessageUIDGenerator.generate(), nativeEventType,
          localX, localY, globalX, globalY, localX, localY, buttonType, clickCount,
          timeStamp, modifiers);
      channel.send(message);
    }
  }

  /**
   * Translates JavaFX key codes into the numeric codes the other process expects.
   */
  private final NativeKeyCodes keyCodes;

  public void forwardKeyEvent(KeyEvent event) {
    int eventType = FXUtil.getNativeEventType(event);
    String character = event.getCharacter();
    char keyChar = character.isEmpty() ? '\0' : character.charAt(0);
    int modifiers = FXUtil.getModifiers(event);
    KeyCode keyCode = event.getCode();
    int nativeKeyCode = keyCodes.toNativeKeyCode(keyCode);
    // Sent for every Enter event type, so the receiver can tell Enter apart even when the typed
    // character is empty.
    boolean isEnterKey = event.getCode() == KeyCode.ENTER;
    long timeStamp = 0;
    if (!channel.isClosed()) {
      ForwardKeyboardMessage message = new ForwardKeyboardMessage(MessageUIDGenerator.generate(), eventType,
          nativeKeyCode, isEnterKey, keyChar, timeStamp, modifiers);
      channel.send(message);
    }
  }

  public void setBounds(Rectangle bounds) {
    // The rectangle is copied so the queued task keeps these bounds even if the caller later
    // changes its own object.
    final Rectangle r = new Rectangle(bounds);
    resizeExecutor.setTask(new Runnable() {
      public final void run() {
        // The channel is checked when the task runs, not when it is queued, so no message is sent
        // if the channel closes in between.
        if (!channel.isClosed()) {
          channel.send(new SetBoundsMessage(MessageUIDGenerator.generate(), r));
        }
      }
    });
  }

  public void focus() {
    if (!channel.isClosed()) {
      channel.send(new FocusMessage(MessageUIDGenerator.generate()));
    }
  }

  public void unfocus() {
    if (!channel.isClosed()) {
      channel.send(new UnfocusMessage(MessageUIDGenerator.generate()));
    }
  }

  final class SizeChangeListener implements ChangeListener<Number> {
    public final void changed(ObservableValue<? extends Number> obs, Number oldVal, Number newVal) {
      // Both listeners read the current width and height, so a resize from 640×480 to 800×600
      // queues 800×480 first, then 800×600.
      int width = (int) getWidth();
      int height = (int) getHeight();
      // A zero or negative dimension never reaches setBounds, so collapsing the canvas sends no
      // bounds update.
      if (width > 0 && height > 0) {
        setBounds(new Rectangle(width, height));
      }
    }
  }

  final class FocusChangeListener implements ChangeListener<Boolean> {
    public final void changed(ObservableValue<? extends Boolean> obs, Boolean oldVal, Boolean newVal) {
      // Reads isFocused instead of newVal; each change sends exactly one focus or unfocus message.
      if (isFocused()) {
        focus();
      }
      else {
        unfocus();
      }
    }
  }

  // hides the view when the channel it renders for reports a response
  final class ChannelStateListener extends IpcListenerAdapter {
    @Override
    public final void onResponse(Channel channel) {
      Channel currentChannel = getChannel();
      // The manager notifies its listeners about every channel, so the id and the type must both
      // match this view's channel before it hides.
      boolean isSameId = (channel.getChannelId() == currentChannel.getChannelId());
      boolean isSameType = (channel.getType() == currentChannel.getType());
      if (isSameId && isSameType) {
        Platform.runLater(new Runnable() {
          @Override
          public final void run() {
            hide();
          }
        });
      }
    }
  }

}
