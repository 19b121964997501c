package com.teamdev.jxmaps.internal.internal.ipc;

/**
 * Launcher for the Chromium executable on Windows.
 *
 */
public final class WindowsLauncher extends ExecutableLauncher {
    /**
     * The given folder holds jxmaps-chromium.exe and becomes the working directory.
     */
    public WindowsLauncher(final String folder) {
        super(folder, "jxmaps-chromium.exe");
    }
}
