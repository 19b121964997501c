/*
 * Enum singleton that sets up three loggers once, when INSTANCE is first initialised. All three
 * share one console handler with a compact formatter and skip their parent handlers, so each
 * record prints only through that handler. All take a single level from the jxmaps.logging.level
 * system property, which defaults to OFF, and the static getters expose them.
 */
package com.teamdev.jxmaps.internal;

import com.teamdev.jxmaps.internal.internal.MessageFilterLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Enum that holds logging related information.
 * <p/>
 * You can control the logging by applying 'jxmaps.logging.level' System property.
 */
@SuppressWarnings("unused")
public enum Logging {

    INSTANCE;

    private final Logger ipcLogger;
    private final Logger browserLogger;
    private final Logger processLogger;

    Logging() {
        // One handler instance is shared, so changing its formatter or level affects all three
        // loggers.
        final ConsoleHandler consoleHandler = new ConsoleHandler();
        final LogFormatter formatter = new LogFormatter();
        consoleHandler.setFormatter(formatter);
        ipcLogger = new MessageFilterLogger("com.teamdev.jxbrowser.ipc", null);
        ipcLogger.setUseParentHandlers(false);
        ipcLogger.addHandler(consoleHandler);
        browserLogger = Logger.getLogger("com.teamdev.jxbrowser.browser");
        browserLogger.setUseParentHandlers(false);
        browserLogger.addHandler(consoleHandler);
        processLogger = Logger.getLogger("com.teamdev.jxbrowser.process");
        processLogger.setUseParentHandlers(false);
        processLogger.addHandler(consoleHandler);
        // Level.parse accepts names such as "INFO" or numbers such as "800"; an unknown value
        // throws IllegalArgumentException, which fails initialisation of the enum.
        final String levelString = System.getProperty("jxmaps.logging.level", Level.OFF.getName());
        final Level level = Level.parse(levelString);
        ipcLogger.setLevel(level);
        browserLogger.setLevel(level);
        processLogger.setLevel(level);
    }

    public static Logger getBrowserLogger() {
        return INSTANCE.browserLogger;
    }

    public static Logger getIpcLogger() {
        return INSTANCE.ipcLogger;
    }

    public static Logger getProcessLogger() {
        return INSTANCE.processLogger;
    }

    static final class LogFormatter extends Formatter {

        private static final String lineSeparator = System.getProperty("line.separator");

        /**
         * The pattern uses the 12-hour clock and writes no AM/PM marker, so 3 AM and 3 PM both
         * print as 03.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss", Locale.getDefault());

        private LogFormatter() {
        }

        @Override
        public final String format(LogRecord record) {

            final StringBuilder builder = new StringBuilder();
            final String date = dateFormat.format(new Date(record.getMillis()));
            builder.append(date);
            // In an English locale, an INFO record logged at 15:04:05 with message "started"
            // yields "03:04:05 INFO: started" followed by the platform line separator. The raw
            // message is used, so any record parameters are not substituted.
            builder.append(' ').append(record.getLevel().getLocalizedName()).append(": ");
            builder.append(record.getMessage());
            builder.append(lineSeparator);

            final Throwable thrown = record.getThrown();

            // The stack trace follows the message line; any exception while printing it is
            // swallowed, so format still returns the header line.
            if (thrown != null) {
                try {
                    final StringWriter sw = new StringWriter();
                    final PrintWriter pw = new PrintWriter(sw);
                    thrown.printStackTrace(pw);
                    pw.close();
                    builder.append(sw.toString());
                } catch (Exception ignore) {
                }
            }
            return builder.toString();
        }
    }
}
