package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.internal.SystemInfo;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * A helper class which extracts the NSView pointer.
 *
 */
public class NativeMac extends Native {

    /**
     * Get the pointer to NSView from some AWT component.
     *
     * @param component the AWT component
     * @return a pointer to NSView
     */
    @Override
    public long getWindowHandle(final Component component) {
        // Returns 0 when there is no window ancestor or the Java version matches neither branch.
        final Window w = SwingUtilities.getWindowAncestor(component);
        if (w != null) {
            if (SystemInfo.isJava7() || SystemInfo.isJava8()) {
                final Object wComponentPeer = getPeer(w);
                // On Java 7 and 8 the view is reached in steps: peer, then platform window, then
                // content view, then its AWT view pointer.
                final Object platformWindow = Browser.MessageDispatcher.invokeMethod(wComponentPeer, "getPlatformWindow");
                final Object contentView = Browser.MessageDispatcher.invokeMethod(platformWindow, "getContentView");
                final Object cview = Browser.MessageDispatcher.invokeMethod(contentView, "getAWTView");
                return (Long) cview;
            } else if (SystemInfo.isJava6()) {
                // Java 6 peers expose the view pointer directly.
                final Object cocoaViewPtr = Browser.MessageDispatcher.invokeMethod(getPeer(w), "getViewPtr");
                return (Long)cocoaViewPtr;
            }
        }
        return 0L;
    }
}
