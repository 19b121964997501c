/*
 * Finds a Windows window handle for a component by climbing its parent chain until a peer of the
 * Windows AWT peer class yields one through reflection.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A helper class which extracts the HWND.
 *
 */
public class NativeWin extends Native {

    /**
     * Get the HWND from some AWT component.
     *
     * @param component the AWT component
     * @return a HWND for the component
     */
    @Override
    public long getWindowHandle(final Component component) {
        // Both a null component and a chain where no peer answers with a Long give 0 as the
        // no-handle value.
        if (component == null) {
            return 0L;
        }

        try {
            // Throws unchecked if this class is absent, as on a non-Windows runtime; every
            // reflection failure below is likewise rethrown as a RuntimeException.
            final Class<?> wComponentPeerClass = Class.forName("sun.awt.windows.WComponentPeer");
            Component current = component;
            // Components whose peer is not that class, including a null peer, are skipped, so a
            // child without a Windows peer returns the handle of the nearest ancestor that has
            // one.
            while (current != null) {
                final Object peer = getPeer(current);

                if (wComponentPeerClass.isInstance(peer)) {
                    final Method method = peer.getClass().getMethod("getHWnd");
                    final Object hwnd = method.invoke(peer);
                    if (hwnd instanceof Long) {
                        return (Long)hwnd;
                    }
                }
                current = current.getParent();
            }
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }

        return 0L;
    }

}
