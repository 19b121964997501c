/*
 * Holds one process-wide set of launch settings: data, cache and temp directory paths, a locale, a
 * connection id and an IPC manager. The single instance is built when the class loads, from
 * LaunchParams seeded with ChromiumEnvironment's data directory. The constructor creates the
 * directories before any getter can be called, so callers can rely on them existing.
 */
package com.teamdev.jxmaps.internal;

import com.teamdev.jxmaps.internal.internal.FileUtils;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;

public final class BrowserLauncher {

    /**
     * Built eagerly at class load, so the directory creation in the constructor runs at that
     * moment.
     */
    private static final BrowserLauncher instance =
        new BrowserLauncher(new LaunchParams(ChromiumEnvironment.getDataDir()), -1);
    private final String dataDir;
    private final String cacheDir;
    private final String tmpDir;
    private final String locale;
    private final int connectionId;
    private final AbstractOption option;
    private final IpcManager ipcManager;

    /**
     * Delegates with connection id -1 and the shared IpcManager instance.
     */
    private BrowserLauncher(LaunchParams params, int connectionId) {
        this(params, -1, IpcManager.getInstance());
    }

    private BrowserLauncher(LaunchParams params, int connectionId, IpcManager ipcManager) {
        // Null params is rejected before any field is set or any directory is created.
        if (params == null) {
            throw new IllegalArgumentException("The params parameter cannot be null.");
        }
        this.connectionId = connectionId;
        this.ipcManager = ipcManager;
        dataDir = params.getDataDir();
        cacheDir = params.getCacheDir();
        tmpDir = params.getTmpDir();
        locale = params.getLocale();
        // No option is assigned here, so getOption returns null for instances built by this
        // constructor.
        option = null;
        FileUtils.ensureDirectory(dataDir);
        FileUtils.ensureDirectory(cacheDir);
        // On Windows tmpDir is still stored and returned by getTmpDir, but it is not created here.
        if (!SystemInfo.isWindows()) {
            FileUtils.ensureDirectory(tmpDir);
        }
    }

    public static BrowserLauncher getInstance() {
        return instance;
    }

    public final String getDataDir() {
        return this.dataDir;
    }

    public final String getCacheDir() {
        return this.cacheDir;
    }

    public final String getTmpDir() {
        return this.tmpDir;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final int getConnectionId() {
        return connectionId;
    }

    public final AbstractOption getOption() {
        return option;
    }

    final IpcManager getIpcManager() {
        return ipcManager;
    }
}
