/*
 * Shows an engine popup as a heavy-weight Swing popup placed over a parent LightWeightWidget. show
 * finds the popup's browser channel, wraps it in a new LightWeightWidget and creates and shows the
 * Swing popup on the event dispatch thread. It also installs listeners: wheel scrolling, window
 * movement, window focus loss or the parent hiding each call dispose, which only asks the engine
 * to close the popup. Teardown happens when the IPC manager reports a response on a browser
 * channel with the popup's id: the inner widget is disposed, the listeners are removed and the
 * Swing popup is hidden.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.IpcListenerAdapter;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.ChannelType;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;
import com.teamdev.jxmaps.internal.internal.ipc.message.DisposePopupMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageUIDGenerator;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

public class LightWeightPopup {

  /**
   * Heavy-weight popup that hosts the popup widget.
   */
  Popup popup;
  /**
   * Id of the browser channel that carries the popup's content.
   */
  private final int channelId;
  final LightWeightWidget parentWidget;
  /**
   * Popup rectangle relative to the parent widget's screen location; its size becomes the inner
   * widget's preferred size.
   */
  private final Rectangle bounds;
  final MouseWheelListener mouseWheelListener = new PopupMouseWheelListener();
  final PopupWindowFocusLostAdapter windowFocusListener = new PopupWindowFocusLostAdapter();
  final PopupMoveAdapter componentMoveListener = new PopupMoveAdapter();
  final PopupHierarchyListener hierarchyListener = new PopupHierarchyListener();
  /**
   * Set by show; it stays null if show never found the channel, and dispose then does nothing.
   */
  private Channel channel;

  public LightWeightPopup(LightWeightWidget parentWidget, int channelId, Rectangle bounds) {
    this.parentWidget = parentWidget;
    this.channelId = channelId;
    this.bounds = bounds;
  }

  /**
   * Asks the browser side to dispose the popup.
   */
  public void dispose() {
    // Only a request: the listeners and the Swing popup stay until the engine responds on the
    // popup channel.
    if (channel != null && !channel.isClosed()) {
      channel.send(new DisposePopupMessage(MessageUIDGenerator.generate()));
    }
  }

  public void show() {
    final IpcManager ipc = parentWidget.getIpc();
    // waitForChannel is called only when the channel is not yet known; if findChannel still
    // returns null, nothing is shown and no listener is added.
    if (!ipc.hasChannel(channelId, ChannelType.Browser)) {
      ipc.waitForChannel(channelId, ChannelType.Browser);
    }
    channel = ipc.findChannel(channelId, ChannelType.Browser);
    if (channel == null) {
      return;
    }

    final LightWeightWidget widget = new LightWeightWidget(ipc, channel);
    widget.setPreferredSize(bounds.getSize());

    final Point location = parentWidget.getLocationOnScreen();
    // Converts to screen coordinates, e.g. bounds at (10, 20) under a parent at (300, 200) gives
    // (310, 220).
    final int x = bounds.x + location.x;
    final int y = bounds.y + location.y;
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public final void run() {
        try {
          // Creates a heavy-weight popup through the protected PopupFactory method (JDK 9+).
          // Assigned on the EDT. The show task posted later runs after this one, so popup is set
          // by then.
          popup = new PopupFactory() {
            Popup getHeavyWeightPopup() {
              return getPopup(parentWidget, widget, x, y, true);
            }
          }.getHeavyWeightPopup();
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    });

    // Listeners go on the parent and its window, not on the popup, and each of them ends in
    // dispose.
    parentWidget.addHierarchyListener(hierarchyListener);
    parentWidget.addMouseWheelListener(mouseWheelListener);
    final Window window = SwingUtilities.getWindowAncestor(parentWidget);
    if (window != null) {
      window.addComponentListener(componentMoveListener);
      window.addWindowFocusListener(windowFocusListener);
    }

    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public final void run() {
        // Enter is suppressed on the parent while the popup is shown and released again when it
        // hides.
        parentWidget.setSuppressEnterKey(true);
        popup.show();
      }
    });

    // A local copy, so the listener compares against the channel found in this call even if the
    // field is reassigned later.
    final Channel popupChannel = channel;
    ipc.addListener(new IpcListenerAdapter() {
      @Override
      public final void onResponse(Channel sourceChannel) {
        final boolean isBrowserChannel = sourceChannel.getType() == ChannelType.Browser;
        final boolean isSameChannelId =
          sourceChannel.getChannelId() == popupChannel.getChannelId();
        // Matches on channel id and browser type only; the listener removes itself during
        // teardown.
        if (isSameChannelId && isBrowserChannel) {
          widget.dispose();
          ipc.removeListener(this);
          parentWidget.removeMouseWheelListener(mouseWheelListener);
          parentWidget.removeHierarchyListener(hierarchyListener);
          if (window != null) {
            window.removeComponentListener(componentMoveListener);
            window.removeWindowFocusListener(windowFocusListener);
          }
          // Hiding is posted to the event dispatch thread, after the earlier show task.
          SwingUtilities.invokeLater(new Runnable() {
            @Override
            public final void run() {
              parentWidget.setSuppressEnterKey(false);
              popup.hide();
            }
          });
        }
      }
    });
  }

  final class PopupWindowFocusLostAdapter extends WindowAdapter {

    private LightWeightPopup owner;

    private PopupWindowFocusLostAdapter() {
      owner = LightWeightPopup.this;
    }

    @Override
    public final void windowLostFocus(WindowEvent e) {
      owner.dispose();
    }

  }

  final class PopupMoveAdapter extends ComponentAdapter {

    private LightWeightPopup owner;

    private PopupMoveAdapter() {
      owner = LightWeightPopup.this;
    }

    @Override
    public final void componentMoved(ComponentEvent e) {
      owner.dispose();
    }

  }

  final class PopupHierarchyListener implements HierarchyListener {

    private LightWeightPopup owner;

    private PopupHierarchyListener() {
      owner = LightWeightPopup.this;
    }

    @Override
    public final void hierarchyChanged(HierarchyEvent e) {
      if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
        if (!owner.parentWidget.isShowing()) {
          owner.dispose();
        }
      }
    }

  }

  final class PopupMouseWheelListener implements MouseWheelListener {

    private LightWeightPopup owner;

    private PopupMouseWheelListener() {
      owner = LightWeightPopup.this;
    }

    @Override
    public final void mouseWheelMoved(MouseWheelEvent e) {
      owner.dispose();
    }

  }

}
