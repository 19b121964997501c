/*
 * Holds the package-visible process logger to which ExecutableLauncher's reader thread writes each
 * child output line.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.internal.Logging;

import java.util.logging.Logger;

/**
 * Logs Chromium process output.
 *
 */
public final class ProcessOutputLogger {

    static final Logger logger = Logging.getProcessLogger();

    public ProcessOutputLogger() {
    }
}
