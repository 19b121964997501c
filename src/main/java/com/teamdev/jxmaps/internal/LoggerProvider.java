package com.teamdev.jxmaps.internal;

import java.util.logging.Logger;

/**
 * Gives the JavaScript bridge the browser logger.
 */
public final class LoggerProvider {

    public static Logger getLogger() {
        return Logging.getBrowserLogger();
    }
}
