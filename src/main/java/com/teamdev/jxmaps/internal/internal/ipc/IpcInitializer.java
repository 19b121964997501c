package com.teamdev.jxmaps.internal.internal.ipc;

/**
 * Runs once before the first {@link IpcManager} is built. It must not load the native library:
 * the binaries are extracted only after it.
 */
final class IpcInitializer {

    private static final IpcInitializer instance = new IpcInitializer();

    static IpcInitializer getInstance() {
        return instance;
    }

    void initialize() {
        // Nothing to prepare before the manager starts.
    }
}
