/*
 * Starts a Chromium executable as a child process and blocks until it exits. execute puts the
 * executable's absolute path before the arguments that ProcessLauncher.launch builds. It runs the
 * child from the executable's folder, with environment entries from applyEnvironment, and streams
 * the child's merged output line by line to ProcessOutputLogger on a daemon thread. isRunning
 * reports the process field, so it is true only while execute is waiting.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.internal.ChromiumEnvironment;
import com.teamdev.jxmaps.internal.Logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base abstract class for directly launching Chromium executables.
 *
 */
public abstract class ExecutableLauncher extends ProcessLauncher {

    private static final Logger logger = Logging.getProcessLogger();
    private final File executable;
    /**
     * Set only while execute waits for the child, and cleared after it exits or, when the wait is
     * interrupted, is destroyed; isRunning depends on this.
     */
    private Process process;

    protected ExecutableLauncher(String folder, String executableFile) {
        this.executable = new File(folder, executableFile);
    }

    protected final String getExecutableFolder() {
        // For folder "/opt/j" and file "jxmaps.app/Contents/MacOS/jxmaps" this yields
        // "/opt/j/jxmaps.app/Contents/MacOS", so a multi-level file name moves the working folder
        // down with it.
        return executable.getParentFile().getAbsolutePath();
    }

    /**
     * Copies each ChromiumEnvironment property into the child's environment, replacing an
     * inherited variable of the same name; nothing changes when there are none.
     */
    protected void applyEnvironment(ProcessBuilder processBuilder) {
        final Map<String, String> properties = ChromiumEnvironment.getProperties();
        if (!properties.isEmpty()) {
            final Map<String, String> environment = processBuilder.environment();
            for (Map.Entry<String, String> property : properties.entrySet()) {
                environment.put(property.getKey(), property.getValue());
            }
        }
    }

    @Override
    protected final int execute(List<String> command) {
        logger.info("Starting Chromium process...");
        final List<String> processCommand = new LinkedList<String>();
        processCommand.add(executable.getAbsolutePath());
        processCommand.addAll(command);
        final ProcessBuilder builder = new ProcessBuilder(processCommand);
        builder.directory(new File(getExecutableFolder()));
        // Merging stderr into stdout lets the single reader thread below drain both streams, so
        // the child cannot stall on a full, unread error pipe.
        builder.redirectErrorStream(true);
        applyEnvironment(builder);
        try {
            StringBuilder commandString = new StringBuilder();
            for (String cmd : processCommand) {
                commandString.append(cmd).append(' ');
            }
            logger.info("Command line: " + commandString);
            process = builder.start();
            // Captured locally because the field is set to null once waitFor returns, while the
            // reader may still be reading.
            final Process current = process;
            final Thread loggerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream stream = current.getInputStream();
                        InputStreamReader streamReader = new InputStreamReader(stream);
                        BufferedReader bufferedReader = new BufferedReader(streamReader);
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            ProcessOutputLogger.logger.info(line);
                        }
                        bufferedReader.close();
                    } catch (IOException e) {
                        ProcessOutputLogger.logger.log(Level.SEVERE, "Failed to log process output.", e);
                    }
                }
            }, "Chromium Process Logger");
            // Daemon, so a reader blocked on the stream does not keep the JVM alive.
            loggerThread.setDaemon(true);
            loggerThread.start();
            final int result = process.waitFor();
            process = null;
            return result;
        } catch (InterruptedException e) {
            // An interrupted wait kills the child rather than leaving it running unobserved, then
            // rethrows unchecked.
            process.destroy();
            process = null;
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean isRunning() {
        return process != null;
    }
}
