/*
 * Prepares the Linux environment for the jxmaps-chromium executable before ExecutableLauncher
 * starts it. applyEnvironment puts the executable folder first on LD_LIBRARY_PATH. For each of
 * three shared libraries that the architecture's system lib folder lacks, it creates a symbolic
 * link in the executable folder to a version found by file-name prefix, so the loader can resolve
 * the expected name there. Failures are only logged, and launching goes on.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.internal.FileUtils;
import com.teamdev.jxmaps.internal.internal.SystemInfo;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Launcher for the Chromium executable on Linux.
 *
 */
public final class LinuxLauncher extends ExecutableLauncher {

    private static final Logger logger = Logging.getProcessLogger();

    public LinuxLauncher(final String folder) {
        super(folder, "jxmaps-chromium");
    }

    @Override
    protected final void applyEnvironment(ProcessBuilder processBuilder) {
        // Runs first so that an LD_LIBRARY_PATH supplied by ChromiumEnvironment is kept and
        // extended rather than overwritten below.
        super.applyEnvironment(processBuilder);
        final String executableFolder = getExecutableFolder();
        final Map<String, String> environment = processBuilder.environment();
        String libraryPath = executableFolder;
        if (environment.containsKey("LD_LIBRARY_PATH")) {
            // Example: folder /opt/j with LD_LIBRARY_PATH=/usr/local/lib gives
            // /opt/j:/usr/local/lib, so the folder is searched before the existing entries.
            libraryPath = libraryPath + ':' + environment.get("LD_LIBRARY_PATH");
        }
        environment.put("LD_LIBRARY_PATH", libraryPath);


        linkSystemLibrary("libudev.so.0", "libudev.so.", executableFolder);
        linkSystemLibrary("libgcrypt.so.11", "libgcrypt.so.", executableFolder);
        linkSystemLibrary("libcrypto.so.1.0.0", "libcrypto.so.", executableFolder);
    }

    /**
     * Does nothing when the exact file name exists in the system lib folder or already exists in
     * the executable folder, so repeat launches do not relink; otherwise the first of the three
     * look folders holding a prefix match wins.
     */
    private static void linkSystemLibrary(final String fileName, final String filePrefix, final String executableFolder) {
        final String executableFolderPath = executableFolder + File.separator;
        final String libFolder = SystemInfo.is64BitOs() ? "/lib/x86_64-linux-gnu/" : "/lib/i386-linux-gnu/";
        final File libSystemFile = new File(libFolder + fileName);
        logger.info("The '" + libSystemFile.getAbsolutePath() + "' library exists: " + (libSystemFile.exists() ? "TRUE" : "FALSE"));
        if (libSystemFile.exists()) {
            return;
        }
        final File libLinkFile = new File(executableFolderPath + fileName);
        logger.info("The '" + libLinkFile.getAbsolutePath() + "' library exists: " + (libLinkFile.exists() ? "TRUE" : "FALSE"));
        if (libLinkFile.exists()) {
            return;
        }
        File realLibFile = null;
        final String[] lookFolders = SystemInfo.is64BitOs()
                ? new String[]{"/lib/x86_64-linux-gnu/", "/lib64/", "/usr/lib64/"}
                : new String[]{"/lib/i386-linux-gnu/", "/lib/", "/usr/lib/"};
        for (final String lookFolder : lookFolders) {
            logger.info("Looking for " + filePrefix + "x.x.x in '" + lookFolder + "'...");
            // For instance, if libudev.so.0 is missing and this returns /lib64/libudev.so.1, the
            // link /opt/j/libudev.so.0 will point to it.
            realLibFile = FileUtils.findFileWithPrefix(lookFolder, filePrefix);
            if (realLibFile != null) {
                logger.info("Found the '" + realLibFile.getAbsolutePath() + "' library");
                break;
            }
        }
        if (realLibFile != null) {
            // Built only for the log messages; the exec call below runs the same link with
            // separate arguments.
            final String command = "/bin/ln -s " + realLibFile.getAbsolutePath() + ' ' + executableFolderPath + fileName;
            logger.info("Create symlink: " + command);
            try {
                // Arguments are passed separately so that paths with spaces stay intact. The link
                // exists before the child starts.
                final Process link = Runtime.getRuntime().exec(new String[]{"/bin/ln", "-s", realLibFile.getAbsolutePath(), executableFolderPath + fileName});
                if (link.waitFor() != 0) {
                    logger.severe("Failed to execute the '" + command + "' command. Exit code: " + link.exitValue());
                }
            } catch (IOException e) {
                logger.log(Level.SEVERE, "Failed to execute the '" + command + "' command.", e);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see the interruption.
                Thread.currentThread().interrupt();
                logger.log(Level.SEVERE, "Failed to execute the '" + command + "' command.", e);
            }
        } else {
            logger.info("Failed to find " + filePrefix + "x.x.x");
        }
    }
}
