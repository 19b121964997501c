/*
 * Builds the widget that matches a browser's type: a lightweight browser gets a widget built from
 * the browser itself, a heavyweight one gets a widget built from the browser's IPC manager and
 * channel.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.BrowserType;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;

/** Creates concrete implementations of Widget. */
public final class WidgetFactory {

    public static Widget create(Browser browser) {
        // Both values are fetched by method name through the message dispatcher before the type is
        // checked, whichever type the browser has.
        IpcManager ipcManager = (IpcManager) Browser.MessageDispatcher.invokeMethod(browser, "getIPC");
        Channel ipcChannel = (Channel) Browser.MessageDispatcher.invokeMethod(browser, "getChannel");
        if (browser.getBrowserType() == BrowserType.LIGHTWEIGHT) {
            return new LightWeightWidget(browser);
        } else if (browser.getBrowserType() == BrowserType.HEAVYWEIGHT) {
            return new HeavyWeightWidget(ipcManager, ipcChannel);
        } else {
            throw new IllegalArgumentException("Unsupported BrowserType: " + browser.getBrowserType());
        }
    }
}
