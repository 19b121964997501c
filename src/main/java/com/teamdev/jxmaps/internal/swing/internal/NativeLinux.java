package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.Browser;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * A helper class which extracts the X window identifier.
 *
 */
public class NativeLinux extends Native {

    /**
     * Get the Xwindow from some component.
     *
     * @param component the AWT component
     * @return the Xwindow for the component
     */
    @Override
    public long getWindowHandle(final Component component) {
        // Returns 0 when the component has no window ancestor or the peer does not return a Long.
        final Window w = SwingUtilities.getWindowAncestor(component);
        if (w != null) {
            Object xid = Browser.MessageDispatcher.invokeMethod(getPeer(w), "getWindow");
            if (xid instanceof Long) {
                return (Long)xid;
            }
        }
        return 0L;
    }

    /**
     * A null window is ignored. Otherwise focus is requested through the peer's focus proxy
     * window.
     */
    public void focusWindow(final Window w) {
        if (w != null) {
            final Object wComponentPeer = getPeer(w);
            final Object focusProxyWnd = Browser.MessageDispatcher.invokeMethod(wComponentPeer, "getFocusProxy");
            Browser.MessageDispatcher.invokeMethod(focusProxyWnd, "xRequestFocus");
        }
    }

}
