/*
 * Builds the Swing widget that shows a browser, picking the implementation by browser type:
 * lightweight browsers get a widget wrapping the browser, heavyweight ones a widget built from its
 * IPC manager and channel.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.BrowserType;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;

public final class WidgetFactory {

    public static Widget create(Browser browser) {
        // Both handles are looked up by method name before the type check, so this happens for
        // every browser type.
        IpcManager ipc = (IpcManager)Browser.MessageDispatcher.invokeMethod(browser, "getIPC");
        Channel channel = (Channel)Browser.MessageDispatcher.invokeMethod(browser, "getChannel");

        if (browser.getBrowserType() == BrowserType.LIGHTWEIGHT) {
            return new LightWeightWidget(browser);
        } else if (browser.getBrowserType() == BrowserType.HEAVYWEIGHT) {
            return new HeavyWeightWidget(ipc, channel);
        } else {
            // Any other type, including null, ends up here.
            throw new IllegalArgumentException("Unsupported BrowserType: " + browser.getBrowserType());
        }
    }
}
