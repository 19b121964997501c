/*
 * Unpacks a JAR that is bundled as a classpath resource into a folder on disk. extractResource
 * finds the resource and turns an OSGi bundle URL into a regular one through Eclipse classes
 * loaded by reflection. It then copies the resource bytes into a temporary file in the target
 * folder, opens that file as a ZIP, and writes every entry under the folder. The temporary copy is
 * deleted whether extraction succeeds or fails. I/O and ZIP errors reach the caller as unchecked
 * RuntimeException.
 */
package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.Logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class JarResourceExtractor {

    /**
     * The logger for the class
     */
    private static final Logger logger = Logging.getBrowserLogger();

    /**
     * Extracts the given JAR resource into the target folder.
     */
    public static void extractResource(File targetFolder, String resourcePath) {
        // A folder that does not exist yet is allowed, because it is created before copying. Only
        // an existing plain file with that name is rejected.
        if (targetFolder.exists() && !targetFolder.isDirectory()) {
            throw new IllegalArgumentException(
                new StringBuilder(
                    "Cannot create directory to extract Chromium. " +
                    "File with the same name already exists: ")
                    .append(targetFolder.getAbsolutePath()).toString());
        }
        // Class.getResource resolves a path without a leading slash relative to this class's
        // package, and returns null when nothing is found.
        URL resourceURL = JarResourceExtractor.class.getResource(
            resourcePath);
        logger.info(
            new StringBuilder("The '").append(resourcePath)
                .append("' JAR resource URL is ").append(resourceURL)
                .toString());
        // Only bundle URLs are converted. A null URL skips this block and is rejected by the check
        // below.
        if (resourceURL != null &&
            resourceURL.getProtocol().startsWith("bundleresource")) {
            // Resolve the OSGi bundle URL to a regular one
            resourceURL = resolveOsgiUrl(resourceURL);
            logger
                .info(new StringBuilder("Converting OSGi bundle URL to " +
                                        "usual URL: ")
                          .append(resourceURL).toString());
        }
        // Only jar-protocol URLs pass. A file URL fails here, and so does a null returned by
        // resolveOsgiUrl, both with IllegalArgumentException.
        if (resourceURL == null || !resourceURL.getProtocol().startsWith(
            "jar")) {
            throw new IllegalArgumentException(
                new StringBuilder("The ").append(resourcePath)
                    .append(" resource cannot be found in JAR files.")
                    .toString());
        }
        // The folder must exist before the temporary copy can be created inside it.
        FileUtils.ensureDirectory(targetFolder);
        File jarFile = new File(targetFolder, resourcePath);
        try {
            // Write the JAR archive from resources to the targetFolder
            if (!jarFile.createNewFile()) {
                throw new RuntimeException(
                    new StringBuilder("Cannot create file: ")
                        .append(jarFile.getAbsolutePath()).toString());
            }
            InputStream inputStream = resourceURL.openStream();
            FileChannel targetStream = new FileOutputStream(jarFile).getChannel();
            // Both streams are closed before the ZipFile opens the copy, so the archive has been
            // written out completely when it is read.
            try {
                copyStream(inputStream, targetStream);
            } finally {
                inputStream.close();
                targetStream.close();
            }
            // Extract JAR archive
            ZipFile libsZipFile = new ZipFile(jarFile);
            try {
                extractZip(libsZipFile, targetFolder);
            } finally {
                libsZipFile.close();
            }
        } catch (ZipException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Runs on success and on every failure, so only the extracted entries stay in the
            // target folder.
            FileUtils.deleteFile(jarFile);
        }
    }

    /**
     * Tries FileLocator.resolve first and Platform.resolve second. Both are called through
     * reflection, so this class loads even when no Eclipse classes are on the classpath. Each
     * failure is logged as SEVERE.
     */
    private static URL resolveOsgiUrl(URL osgiResourceUrl) {
        try {
            return (URL)Class.forName("org.eclipse.core.runtime.FileLocator")
                .getMethod("resolve", URL.class).invoke(null, osgiResourceUrl);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Cannot resolve OSGi Bundle URL " +
                                     "with org.eclipse.core.runtime" +
                                     ".FileLocator.", e);
        }
        try {
            return (URL)Class.forName("org.eclipse.core.runtime.Platform")
                .getMethod("resolve", URL.class).invoke(null, osgiResourceUrl);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Cannot resolve OSGi Bundle URL " +
                                     "with org.eclipse.core.runtime" +
                                     ".Platform.", e);
        }
        // Both lookups failed. The null makes extractResource throw IllegalArgumentException.
        return null;
    }

    private static void extractZip(ZipFile zipFile, File targetFolder)
        throws IOException {
        for (Enumeration entries = zipFile
                 .entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry)entries.nextElement();
            // Entry names are relative paths inside the archive, resolved against the target
            // folder.
            File target = new File(targetFolder, entry.getName());
            if (entry.isDirectory()) {
                // Directory entries are created here. The parent folders of a file entry must
                // already exist when it is written, which holds when the archive lists each
                // directory before its files.
                FileUtils.ensureDirectory(target);
            } else {
                // FileOutputStream truncates an existing file, so files left over from an earlier
                // extraction are overwritten.
                FileChannel targetStream = new FileOutputStream(target)
                    .getChannel();
                InputStream inputStream = zipFile.getInputStream(entry);
                try {
                    try {
                        copyStream(inputStream, targetStream);
                    } finally {
                        inputStream.close();
                        targetStream.close();
                    }
                } catch (IOException exception) {
                    throw new RuntimeException(exception);
                }
            }
        }
    }

    private static void copyStream(InputStream inputStream,
                                   FileChannel output) throws IOException {
        // Adapts the stream so that FileChannel.transferFrom can read from it.
        ReadableByteChannel input = Channels.newChannel(inputStream);
        // Writing starts at position 0 of the output channel and goes on to the end of the stream.
        output.transferFrom(input, 0, Long.MAX_VALUE);
    }
}
