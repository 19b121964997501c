package com.teamdev.jxmaps.internal;

import java.io.File;

/**
 * The directories and locale the browser process is launched with. Everything is derived from the
 * data directory and {@link ChromiumEnvironment}; none of the values is null.
 */
public final class LaunchParams {

    private final String dataDir;

    public LaunchParams(String dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Returns the data directory.
     */
    public final String getDataDir() {
        return dataDir;
    }

    /**
     * Returns the cache directory, "Cache" inside the data directory.
     */
    public final String getCacheDir() {
        return dataDir + File.separator + "Cache";
    }

    /**
     * Returns the directory for the browser's memory files.
     */
    public final String getTmpDir() {
        return ChromiumEnvironment.getTmpDir();
    }

    public final String getLocale() {
        return ChromiumEnvironment.getLocale();
    }
}
