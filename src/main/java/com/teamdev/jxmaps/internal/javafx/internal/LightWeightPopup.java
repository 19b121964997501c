package com.teamdev.jxmaps.internal.javafx.internal;

import com.teamdev.jxmaps.IpcListenerAdapter;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.ChannelType;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;
import com.teamdev.jxmaps.internal.internal.ipc.message.DisposePopupMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageUIDGenerator;

import java.awt.Rectangle;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.geometry.Point2D;
import javafx.scene.Scene;
import javafx.scene.input.ScrollEvent;
import javafx.stage.Popup;
import javafx.stage.Window;

/**
 * Shows an engine popup inside a JavaFX popup window over parentWidget. Wheel use, a window move,
 * loss of window focus or the parent leaving its scene all ask the engine to close it.
 */
public class LightWeightPopup {

  /**
   * Popup window that hosts the popup widget.
   */
  Popup popup;
  private final int channelId;
  final LightWeightWidgetView parentWidget;
  private final Rectangle bounds;
  final PopupScrollHandler scrollHandler = new PopupScrollHandler();
  final PopupWindowFocusListener windowFocusListener = new PopupWindowFocusListener();
  final PopupMoveListener windowMoveListener = new PopupMoveListener();
  final PopupSceneListener sceneListener = new PopupSceneListener();
  private Window window;
  private Channel channel;

  public LightWeightPopup(LightWeightWidgetView parentWidget, int channelId, Rectangle bounds) {
    this.parentWidget = parentWidget;
    this.channelId = channelId;
    // bounds is relative to parentWidget.
    this.bounds = bounds;
  }

  /**
   * Asks the browser side to dispose the popup.
   */
  public void dispose() {
    if (channel != null && !channel.isClosed()) {
      channel.send(new DisposePopupMessage(MessageUIDGenerator.generate()));
    }
  }

  public void show() {
    final IpcManager ipc = parentWidget.getIpc();
    // Waits for the engine to open the channel. If it still cannot be found, returns before any
    // listener is registered.
    if (!ipc.hasChannel(channelId, ChannelType.Browser)) {
      ipc.waitForChannel(channelId, ChannelType.Browser);
    }
    channel = ipc.findChannel(channelId, ChannelType.Browser);
    if (channel == null) {
      return;
    }

    // A popup's root is a Group, which gives its child the preferred size, so the widget's size
    // is fixed to the popup bounds.
    final LightWeightWidget widget = new LightWeightWidget(ipc, channel);
    widget.setMinSize(bounds.width, bounds.height);
    widget.setPrefSize(bounds.width, bounds.height);
    widget.setMaxSize(bounds.width, bounds.height);

    // Built, registered and shown on the FX thread, which requires parentWidget to be in a
    // window. The teardown posted later runs after this task, so popup is set by then.
    Platform.runLater(new Runnable() {
      @Override
      public final void run() {
        popup = new Popup();
        popup.getContent().add(widget);
        Point2D location = parentWidget.localToScreen(bounds.x, bounds.y);
        window = parentWidget.getScene().getWindow();
        parentWidget.sceneProperty().addListener(sceneListener);
        parentWidget.addEventHandler(ScrollEvent.ANY, scrollHandler);
        window.xProperty().addListener(windowMoveListener);
        window.yProperty().addListener(windowMoveListener);
        window.focusedProperty().addListener(windowFocusListener);
        // Enter is suppressed on the parent while the popup is open.
        parentWidget.setIgnoreEnterKey(true);
        popup.show(window, location.getX(), location.getY());
      }
    });

    final Channel popupChannel = channel;
    // Any response on a browser channel with this id tears the popup down, undoing every
    // registration made in show() and re-enabling Enter.
    ipc.addListener(new IpcListenerAdapter() {
      @Override
      public final void onResponse(Channel sourceChannel) {
        final boolean isBrowserChannel = sourceChannel.getType() == ChannelType.Browser;
        final boolean isSameChannelId =
          sourceChannel.getChannelId() == popupChannel.getChannelId();
        if (isSameChannelId && isBrowserChannel) {
          widget.dispose();
          ipc.removeListener(this);
          Platform.runLater(new Runnable() {
            @Override
            public final void run() {
              parentWidget.setIgnoreEnterKey(false);
              parentWidget.removeEventHandler(ScrollEvent.ANY, scrollHandler);
              parentWidget.sceneProperty().removeListener(sceneListener);
              window.xProperty().removeListener(windowMoveListener);
              window.yProperty().removeListener(windowMoveListener);
              window.focusedProperty().removeListener(windowFocusListener);
              popup.hide();
            }
          });
        }
      }
    });
  }

  final class PopupWindowFocusListener implements ChangeListener<Boolean> {

    @Override
    public final void changed(ObservableValue<? extends Boolean> value, Boolean oldValue,
        Boolean newValue) {
      if (!newValue) {
        dispose();
      }
    }

  }

  final class PopupMoveListener implements ChangeListener<Number> {

    @Override
    public final void changed(ObservableValue<? extends Number> value, Number oldValue,
        Number newValue) {
      dispose();
    }

  }

  final class PopupSceneListener implements ChangeListener<Scene> {

    @Override
    public final void changed(ObservableValue<? extends Scene> value, Scene oldValue,
        Scene newValue) {
      dispose();
    }

  }

  final class PopupScrollHandler implements EventHandler<ScrollEvent> {

    @Override
    public final void handle(ScrollEvent event) {
      // Each wheel event sends another dispose request while the channel is open.
      dispose();
    }

  }

}
