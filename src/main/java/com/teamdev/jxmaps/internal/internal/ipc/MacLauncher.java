package com.teamdev.jxmaps.internal.internal.ipc;

/**
 * Launcher for the Chromium executable on macOS.
 *
 */
public final class MacLauncher extends ExecutableLauncher {
    /**
     * The executable sits inside the app bundle, so Contents/MacOS becomes the working directory.
     */
    public MacLauncher(final String folder) {
        super(folder, "jxmaps.app/Contents/MacOS/jxmaps");
    }
}
