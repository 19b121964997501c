package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.internal.SystemInfo;

import java.awt.Component;

public abstract class Native {
    private static Native instance = null;

    /**
     * Lazily creates one platform-specific instance on the first call. On an unsupported system
     * instance stays null, so every call throws.
     */
    public static Native getInstance() {
        if (instance == null) {
            if (SystemInfo.isWindows()) {
                instance = new NativeWin();

            } else if (SystemInfo.isMac()) {
                instance = new NativeMac();

            } else if (SystemInfo.isLinux()) {
                instance = new NativeLinux();

            } else {
                throw new IllegalStateException("Unsupported operating system.");
            }
        }
        return instance;
    }

    public abstract long getWindowHandle(final Component component);
}
