/*
 * Static file-system helpers used here by ChromiumBinaries and SharedMemoryLibrary. They create
 * directories, copy a file without overwriting, delete with a fallback, test for required names,
 * find a file by prefix, split names into base and extension, and probe write access. Directory
 * helpers throw on failure. copyFile, containsFiles and findFileWithPrefix report through their
 * return values, and deleteFile falls back to deletion at exit.
 */
package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.Logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.logging.Logger;

public final class FileUtils {
    private static final Logger logger = Logging.getBrowserLogger();

    public static void ensureDirectory(File dir) {
        // A path that already exists passes even when it is a regular file; only a failed mkdirs
        // throws.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("Failed to create directory: " + dir.getPath());
        }
    }

    /**
     * Same rule as the File overload, applied to a path string.
     */
    public static void ensureDirectory(String dirPath) {
        File dir;
        if (!(dir = new File(dirPath)).exists() && !dir.mkdirs()) {
            throw new RuntimeException("Failed to create directory: " + dir.getPath());
        }
    }

    public static boolean copyFile(File srcFile, File destFile) throws IOException {
        // The copy runs only when the destination didn't exist and createNewFile just made it. An
        // existing destination returns false and is left untouched. SharedMemoryLibrary relies on
        // the false result to detect a name clash.
        if (!destFile.exists() && destFile.createNewFile()) {
            FileChannel source = null;
            FileChannel destination = null;

            try {
                source = (new FileInputStream(srcFile)).getChannel();
                destination = (new FileOutputStream(destFile)).getChannel();
                destination.transferFrom(source, 0L, source.size());
            } finally {
                if (source != null) {
                    source.close();
                }

                if (destination != null) {
                    destination.close();
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public static void deleteFile(File file) {
        // If immediate deletion fails, the file is scheduled for deletion when the JVM exits; no
        // exception is raised either way.
        if(!file.delete()) {
            file.deleteOnExit();
        }
    }

    public static boolean containsFiles(File directory, String... fileNames) {
        // With no names given the loop is skipped and the result is true; otherwise it returns
        // false at the first name that doesn't exist.
        for(String fileName : fileNames) {
            File file;
            if(!(file = new File(directory, fileName)).exists()) {
                logger.info("The \'" + file.getAbsolutePath() + "\' file doesn\'t exist.");
                return false;
            }
        }

        return true;
    }

    public static File findFileWithPrefix(String location, final String namePrefix) {
        File directory;
        // Returns null when the location is not a directory, when listFiles returns null, or when
        // nothing matches.
        if((directory = new File(location)).isDirectory()) {
            File[] files = directory.listFiles(new FilenameFilter() {
                // The prefix is copied into a field of the anonymous filter for use in accept.
                private String prefix = namePrefix;

                @Override
                public boolean accept(File dir, String name) {
                    return name.startsWith(this.prefix);
                }
            });
            if(files != null && files.length > 0) {
                // listFiles guarantees no order, so with several matches it is not defined which
                // one comes back.
                return files[0];
            }
        }

        return null;
    }

    public static String getBaseName(File file) {
        String fileName = file.getName();
        // The last dot splits off the extension: "archive.tar.gz" gives "archive.tar".
        int extPos = fileName.lastIndexOf('.');
        // A name whose only dot is the first character, such as ".profile", yields an empty base
        // name.
        return extPos != -1?fileName.substring(0, extPos):fileName;
    }

    /**
     * Returns the extension, e.g. ".dll" with its dot or "dll" without, or "" when the name has no
     * dot.
     */
    public static String getExtension(File file, boolean needDot) {
        String fileName = file.getName();
        int extPos = fileName.lastIndexOf('.');
        // For "libjxmaps-common64.dylib", needDot true gives ".dylib" and false gives "dylib";
        // ".profile" gives ".profile" or "profile".
        return extPos != -1?fileName.substring(needDot ? extPos : extPos + 1):"";
    }

    public static void checkWritableDirectory(String path) throws IOException {
        // The checks run in order: reject an empty path, create the directory if missing, require
        // that it is a directory, then probe write access by creating a file.
        if(path.isEmpty()) {
            throw new IOException("The path to the directory is empty.");
        } else {
            File dir;
            if(!(dir = new File(path)).exists() && !dir.mkdirs()) {
                throw new IOException("The directory " + dir.getAbsolutePath() + " does not exist and cannot be created.");
            } else if(!dir.isDirectory()) {
                throw new IOException("The path " + dir.getAbsolutePath() + " does not refer to a directory.");
            } else if(!canWriteTo(dir.getAbsolutePath())) {
                throw new IOException("There is no write permission to the directory " + dir.getAbsolutePath());
            }
        }
    }

    private static boolean canWriteTo(String path) {
        // The current time in milliseconds makes each probe name distinct from earlier probes.
        // Opening in append mode means an existing file of that name would not be truncated.
        long timestamp = System.currentTimeMillis();
        String fileName = path + File.separator + "jxmaps-test-file-" + timestamp;
        File file = new File(fileName);
        boolean result = false;

        try {
            (new FileOutputStream(file, true)).close();
            // The result of delete is ignored; being able to create the file is what counts as
            // writable.
            file.delete();
            result = true;
        } catch (IOException e) {
            // Not writable.
        }

        return result;
    }
}
