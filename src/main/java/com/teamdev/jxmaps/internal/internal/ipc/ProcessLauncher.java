/*
 * Builds the Chromium command-line arguments, hands them to the platform-specific execute and,
 * once it returns, reports the exit code to every registered ProcessExitListener. The first two
 * arguments are positional: the ID given to launch, then the current process ID from
 * SharedMemoryLibrary. On Windows a dump folder or a marker follows them, and switches come after.
 * launch blocks for the whole life of the child process.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.ChromiumEnvironment;
import com.teamdev.jxmaps.internal.internal.FileUtils;
import com.teamdev.jxmaps.internal.internal.SharedMemoryLibrary;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.ProcessExitListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for launching the Chromium process.
 *
 */
public abstract class ProcessLauncher {

    private static final Logger logger = Logging.getProcessLogger();
    /**
     * Copy-on-write, so listeners may be added or removed from other threads while launch notifies
     * them.
     */
    private final List<ProcessExitListener> listeners = new CopyOnWriteArrayList<ProcessExitListener>();

    protected ProcessLauncher() {
    }

    protected abstract int execute(List<String> command);

    public abstract boolean isRunning();

    public final void addListener(ProcessExitListener listener) {
        // A listener that is already present is not added again, so it is notified once per exit.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(ProcessExitListener listener) {
        listeners.remove(listener);
    }

    /**
     * Creates the Chromium process with the given ID.
     *
     * @param id ID of Chromium process
     * @return process exit code
     */
    public final int launch(int id) {
        final List<String> command = new ArrayList<String>();
        command.add(String.valueOf(id));

        final long jxProcessId = SharedMemoryLibrary.getInstance().getCurrentProcessId();
        command.add(String.valueOf(jxProcessId));

        if (SystemInfo.isWindows()) {
            final String dumpFolder = getDumpFolder();
            // An empty folder, meaning it could not be resolved or written, becomes the
            // "no-dump-generation" marker instead.
            command.add(dumpFolder.isEmpty() ? "no-dump-generation" : dumpFolder);
        }

        final String userAgent = ChromiumEnvironment.getUserAgent();
        if (userAgent != null && !userAgent.isEmpty()) {
            command.add("--user-agent=" + userAgent);
        }

        addLanguageSwitch(command);

        if (SystemInfo.isMac()) {
            command.add("--disable-remote-core-animation");
        }

        command.add("--disable-surfaces");

        // Tokens are split on spaces with no quoting, so "--a --b=x y" adds three arguments;
        // ChromiumEnvironment switches then follow them.
        final String customSwitches = System.getProperty("jxmaps.chromium.switches");
        if (customSwitches != null) {
            final StringTokenizer tokenizer = new StringTokenizer(customSwitches, " ");
            while (tokenizer.hasMoreTokens()) {
                command.add(tokenizer.nextToken());
            }
        }
        command.addAll(ChromiumEnvironment.getSwitches());

        final int exitCode = execute(command);
        logger.info("Chromium process exit code " + exitCode);
        for (final ProcessExitListener listener : new ArrayList<ProcessExitListener>(listeners)) {
            listener.onExit(exitCode);
        }
        return exitCode;
    }

    private static String getDumpFolder() {
        final String dumpFolder;
        if (SystemInfo.isWindowsXp() || SystemInfo.isWindows2003()) {
            final String userDir = System.getProperty("user.home", "");
            dumpFolder = userDir == null ? "" : userDir + "\\Local Settings\\Application Data\\JxMaps";
        } else {
            final String localAppDataFolder = System.getenv("LOCALAPPDATA");
            dumpFolder = localAppDataFolder == null ? "" : localAppDataFolder + "\\JxBrowser";
        }
        // The jxmaps.dmp.dir system property, if set, replaces the default folder computed above.
        final String fallbackDumpFolder = System.getProperty("jxmaps.dmp.dir", dumpFolder);
        try {
            FileUtils.checkWritableDirectory(fallbackDumpFolder);
            return fallbackDumpFolder;
        } catch (final IOException e) {
            logger.log(Level.WARNING, "Failed to access dump folder: " + e.getMessage());
            return "";
        }
    }

    private static void addLanguageSwitch(List<String> command) {
        // An explicit --lang= switch from ChromiumEnvironment wins, since those switches are
        // appended to the command later anyway.
        for (final String currentSwitch : ChromiumEnvironment.getSwitches()) {
            if (currentSwitch.startsWith("--lang=")) {
                return;
            }
        }
        final String locale = System.getProperty("user.language", "en");
        // Example: user.language "de" adds --lang=de, while "en" in any case, or an unset
        // property, adds nothing.
        if (!"en".equalsIgnoreCase(locale)) {
            command.add("--lang=" + locale);
        }
    }
}
