/*
 * Wraps a LightWeightWidgetView as its only child and passes the image, disposal, input handlers
 * and drag-and-drop setting straight through to it. The Browser constructor gets the IPC manager
 * and channel by calling the browser's getIPC and getChannel through Browser.MessageDispatcher. On
 * a Mac it also installs a handler that turns Command-key presses into edit commands.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.EditCommand;
import com.teamdev.jxmaps.internal.ReadyCheck;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.ValueCallback;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;

import javafx.scene.image.Image;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;

/**
 * JavaFX widget for a lightweight browser. Its only child is the LightWeightWidgetView, which the
 * widget's layout sizes and which does all the painting and event forwarding.
 */
public class LightWeightWidget extends Widget {

  private final LightWeightWidgetView view;

  /**
   * Delegates to the (ipc, channel) constructor first, so view is already built when the Mac
   * handler is attached below.
   */
  LightWeightWidget(Browser browser) {
    this((IpcManager) Browser.MessageDispatcher.invokeMethod(browser, "getIPC"),
        (Channel) Browser.MessageDispatcher.invokeMethod(browser, "getChannel"));

    if (SystemInfo.isMac()) {
      view.setMacShortcutSupport(new MacShortcutHandler(browser));
    }
  }

  /**
   * Used directly by LightWeightPopup, which builds a widget on the popup's own channel with no
   * Browser, so such widgets get no Mac shortcut handler.
   */
  public LightWeightWidget(IpcManager ipc, Channel channel) {
    super(ipc, channel);
    view = new LightWeightWidgetView(ipc, channel);
    getChildren().add(view);
  }

  public Image getImage() {
    return view.getImage();
  }

  @Override
  public void dispose() {
    view.dispose();
  }

  @Override
  public void setKeyEventsHandler(ReadyCheck<KeyEvent> check) {
    view.setKeyEventsHandler(check);
  }

  @Override
  public void setMouseEventsHandler(ReadyCheck<MouseEvent> check) {
    view.setMouseEventsHandler(check);
  }

  @Override
  public void setScrollEventsHandler(ReadyCheck<ScrollEvent> check) {
    view.setScrollEventsHandler(check);
  }

  @Override
  public void setDragAndDropEnabled(boolean enable) {
    view.setDragAndDropEnabled(enable);
  }

  @Override
  public boolean isDragAndDropEnabled() {
    return view.isDragAndDropEnabled();
  }

  static final class MacShortcutHandler implements ValueCallback<KeyEvent> {
    private final Browser browser;

    MacShortcutHandler(Browser browser) {
      this.browser = browser;
    }

    @Override
    public void accept(KeyEvent event) {
      // Only key events with Meta (Command) held count; a key code the factory maps to no command
      // gives null and is ignored.
      if (event.isMetaDown()) {
        EditCommand editCommand = MacShortcutsCommandFactory.create(event.getCode());
        if (editCommand != null) {
          browser.executeCommand(-2L, editCommand, null);
        }
      }
    }
  }
}
