/*
 * Finds the Chromium archive for the current platform, tells whether a target directory still
 * lacks its files, and unpacks the archive there. create() chooses a subclass from os.name and
 * os.arch. Each subclass supplies the resource path of its zip and the names that must exist after
 * unpacking. extract unpacks without checking what is already present, so needsExtraction is the
 * separate test for that. Subclasses that also implement PostExtractHook have onExtracted run
 * after unpacking; the Linux and Mac ones use it to set the executable bit on the process
 * binaries.
 */
package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.BrowserException;
import com.teamdev.jxmaps.internal.Logging;

import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.logging.Logger;

public abstract class ChromiumBinaries {
    /**
     * Static and package-private, so the nested subclasses log through it from onExtracted.
     */
    static final Logger logger = Logging.getBrowserLogger();

    /**
     * Windows and Mac are chosen whatever the architecture. Linux needs an x86, x86-64 or aarch64
     * os.arch; any other architecture throws.
     */
    public static ChromiumBinaries create() {
        // An OS name that is neither Windows, Mac nor Linux also falls through to the throw. The
        // two Linux branches test disjoint os.arch lists, so "i386" picks Linux32Chromium and
        // "aarch64" picks Linux64Chromium.
        if (SystemInfo.isWindows()) {
            return new WindowsChromium();
        } else if (SystemInfo.isMac()) {
            return new MacChromium();
        } else if (SystemInfo.isLinux() && SystemInfo.is32BitOs()) {
            return new Linux32Chromium();
        } else if (SystemInfo.isLinux() && SystemInfo.is64BitOs()) {
            return new Linux64Chromium();
        } else {
            throw new IllegalStateException("Unsupported operating system.");
        }
    }

    public final void extract(String path) {
        // A relative path resolves against the working directory; the log lines and the error
        // message show the absolute form.
        final File file = new File(path);
        try {
            // The body runs as a privileged action so that it uses this class's permissions when a
            // security manager applies. It returns null because no result is needed.
            AccessController.doPrivileged(new PrivilegedAction() {
                @Override
                public Object run() {
                    logger.info("Extracting Chromium binaries to '" + file.getAbsolutePath() + '\'');
                    // Inside the anonymous class, plain this would be the PrivilegedAction, so
                    // ChromiumBinaries.this is needed to reach the concrete subclass's archive
                    // path.
                    JarResourceExtractor.extractResource(file, ChromiumBinaries.this.getArchivePath());
                    logger.info("Chromium binaries are extracted to '" + file.getAbsolutePath() + '\'');
                    // The hook runs only if extraction returned normally. A RuntimeException it
                    // throws, for example when setExecutable fails, leaves the files unpacked but
                    // propagates out.
                    if(ChromiumBinaries.this instanceof ChromiumBinaries.PostExtractHook) {
                        ((ChromiumBinaries.PostExtractHook)ChromiumBinaries.this).onExtracted(file);
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            // Any Exception from the extractor or the hook, unchecked ones included, reaches the
            // caller as a BrowserException that keeps the original as its cause.
            throw new BrowserException("Failed to extract chromium binaries into " + file.getAbsoluteFile(), e);
        }
    }

    public final boolean needsExtraction(String path) {
        // True as soon as one required name is missing; containsFiles stops at and logs the first
        // absent file. Only existence is tested, not content or completeness.
        return !FileUtils.containsFiles(new File(path), this.getRequiredFiles());
    }

    /**
     * Resource path of the platform's zip, passed to JarResourceExtractor.extractResource.
     */
    protected abstract String getArchivePath();

    /**
     * Names relative to the extraction directory. A directory such as "locales" counts like a
     * file, since only existence is checked.
     */
    protected abstract String[] getRequiredFiles();

    /**
     * The constructor is private, so only the enclosing class, through create(), makes instances.
     */
    static final class WindowsChromium extends ChromiumBinaries {
        private WindowsChromium() {
        }

        @Override
        protected final String getArchivePath() {
            return "/chromium-windows.zip";
        }

        @Override
        protected final String[] getRequiredFiles() {
            // A new array is built on every call. Both jxmaps-common32.dll and jxmaps-common64.dll
            // are required because SharedMemoryLibrary loads one or the other depending on
            // is32BitOs.
            ArrayList files = new ArrayList();
            files.add("locales");
            files.add("jxmaps-chromium.exe");
            files.add("jxmaps-chromium-lib.dll");
            files.add("jxmaps-common32.dll");
            files.add("jxmaps-common64.dll");
            files.add("libEGL.dll");
            files.add("libGLESv2.dll");
            files.add("d3dcompiler_47.dll");
            files.add("dbghelp.dll");
            files.add("resources.pak");
            files.add("chrome_100_percent.pak");
            files.add("chrome_200_percent.pak");
            files.add("snapshot_blob.bin");
            files.add("natives_blob.bin");
            return (String[]) files.toArray(new String[files.size()]);
        }
    }

    /**
     * Holds the required list and the permission hook shared by both Linux variants; the
     * subclasses differ only in the archive they name.
     */
    abstract static class LinuxChromiumBase extends ChromiumBinaries implements ChromiumBinaries.PostExtractHook {
        private LinuxChromiumBase() {
        }

        @Override
        protected final String[] getRequiredFiles() {
            ArrayList files = new ArrayList();
            files.add("locales");
            files.add("jxmaps-chromium");
            files.add("libjxmaps-chromium-lib.so");
            files.add("libjxmaps-common.so");
            files.add("icudtl.dat");
            files.add("resources.pak");
            files.add("chrome_100_percent.pak");
            files.add("snapshot_blob.bin");
            files.add("natives_blob.bin");
            return (String[]) files.toArray(new String[files.size()]);
        }

        @Override
        public final void onExtracted(File file) {
            // Make the extracted Chromium process executable.
            File processPath = new File(file, "jxmaps-chromium");
            logger.info("Restore permissions for file: " + processPath.getAbsolutePath());
            // The second argument false grants execute to all users, not just the owner. A false
            // return throws, and extract wraps that in a BrowserException.
            if (!processPath.setExecutable(true, false)) {
                throw new RuntimeException("Failed to update permissions for file: " + processPath.getAbsolutePath());
            }
        }
    }

    static final class Linux32Chromium extends ChromiumBinaries.LinuxChromiumBase {
        private Linux32Chromium() {
        }

        @Override
        protected final String getArchivePath() {
            return "/chromium-linux32.zip";
        }
    }

    static final class Linux64Chromium extends ChromiumBinaries.LinuxChromiumBase {
        private Linux64Chromium() {
        }

        @Override
        protected final String getArchivePath() {
            return "/chromium-linux64.zip";
        }
    }

    /**
     * The required list covers only the bundle directory and the two dylibs, so a bundle missing
     * its inner executables still counts as extracted.
     */
    static final class MacChromium extends ChromiumBinaries implements ChromiumBinaries.PostExtractHook {
        private MacChromium() {
        }

        @Override
        protected final String getArchivePath() {
            return "/chromium-mac.zip";
        }

        @Override
        protected final String[] getRequiredFiles() {
            ArrayList files = new ArrayList();
            files.add("jxmaps.app");
            files.add("libjxmaps-common32.dylib");
            files.add("libjxmaps-common64.dylib");
            return (String[]) files.toArray(new String[files.size()]);
        }

        @Override
        public final void onExtracted(File file) {
            // The four executables are handled in a fixed order, and each one is touched only if
            // the one before succeeded, so the first failure throws and skips the rest. Names
            // containing spaces are literal directory names inside the bundle.
            File processPath = new File(file, "jxmaps.app/Contents/MacOS/jxmaps");
            logger.info("Restore permissions for file: " + processPath.getAbsolutePath());
            if(!processPath.setExecutable(true, false)) {
                throw new RuntimeException("Failed to update permissions for file: " + processPath.getAbsolutePath());
            } else {
                processPath = new File(file, "jxmaps.app/Contents/Frameworks/jxmaps-helper.app/Contents/MacOS/jxmaps-helper");
                logger.info("Restore permissions for file: " + processPath.getAbsolutePath());
                if(!processPath.setExecutable(true, false)) {
                    throw new RuntimeException("Failed to update permissions for file: " + processPath.getAbsolutePath());
                } else {
                    processPath = new File(file, "jxmaps.app/Contents/Frameworks/jxmaps-helper NP.app/Contents/MacOS/jxmaps-helper NP");
                    logger.info("Restore permissions for file: " + processPath.getAbsolutePath());
                    if(!processPath.setExecutable(true, false)) {
                        throw new RuntimeException("Failed to update permissions for file: " + processPath.getAbsolutePath());
                    } else {
                        processPath = new File(file, "jxmaps.app/Contents/Frameworks/jxmaps-helper EH.app/Contents/MacOS/jxmaps-helper EH");
                        logger.info("Restore permissions for file: " + processPath.getAbsolutePath());
                        if(!processPath.setExecutable(true, false)) {
                            throw new RuntimeException("Failed to update permissions for file: " + processPath.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Optional step after unpacking, found through instanceof in extract; the argument is the
     * extraction target directory.
     */
    interface PostExtractHook {
        void onExtracted(File directory);
    }
}
