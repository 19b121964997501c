/*
 * Picks one platform helper that finds a component's native window handle. The helper is created
 * on first request from the detected operating system and reused afterwards. Subclasses use
 * getPeer to reach the component's private AWT peer by reflection.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.internal.SystemInfo;

import java.awt.Component;
import java.lang.reflect.Field;

public abstract class Native {
    private static Native instance = null;

    public static Native getInstance() {
        if (instance == null) {
            if (SystemInfo.isWindows()) {
                instance = new NativeWin();

            } else if (SystemInfo.isMac()) {
                instance = new NativeMac();

            } else if (SystemInfo.isLinux()) {
                instance = new NativeLinux();

            } else {
                // Any system that is not Windows, Mac or Linux gets this exception on every call,
                // since instance stays null.
                throw new IllegalStateException("Unsupported operating system.");
            }
        }
        return instance;
    }

    public abstract long getWindowHandle(final Component component);

    /**
     * Reads the component's peer, which Component.getPeer() returned before JDK 9.
     */
    static Object getPeer(final Component component) {
        try {
            final Field field = Component.class.getDeclaredField("peer");
            field.setAccessible(true);
            return field.get(component);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
