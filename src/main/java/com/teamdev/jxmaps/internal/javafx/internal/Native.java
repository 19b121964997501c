/*
 * Picks the window handle reader for the running operating system and keeps that one instance for
 * later calls; each subclass turns a JavaFX window into a native handle.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.teamdev.jxmaps.internal.internal.SystemInfo;

import javafx.stage.Window;

/** A native window interface factory. */
public abstract class Native {

    private static Native instance = null;

    /**
     * Checks Windows, then macOS, then Linux; on any other system instance stays null, so every
     * call throws.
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

    public abstract long getWindowHandle(Window stage);
}
