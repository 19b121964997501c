/*
 * Loads the native common library once and exposes its JNI entry points as native methods of a
 * single instance. The holder class delays the constructor until getInstance is first called, and
 * class initialization runs it only once. The constructor picks the library file in the Chromium
 * directory by OS and architecture, copies it to the temporary directory under a unique name,
 * loads the copy and marks it for deletion at exit. The native methods depend on that load, so
 * they are reached through the instance getInstance returns.
 */
package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.ChromiumEnvironment;
import com.teamdev.jxmaps.internal.internal.ipc.SharedMemoryCallback;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class SharedMemoryLibrary {

    public static SharedMemoryLibrary getInstance() {
        return SharedMemoryLibrary.Holder.instance;
    }

    public native boolean isCursorVisible();

    public native long getCurrentProcessId();

    public native void updatePixels(long sharedMemoryHandle, long sharedMemorySize, int bufferWidth, int bufferHeight, int x, int y, int width, int height, int destinationX, int destinationY, int[] pixels);

    public native void updatePixels(String sharedMemoryName, int bufferWidth, int bufferHeight, int x, int y, int width, int height, int destinationX, int destinationY, int[] pixels);

    public native long getScreenId(long windowHandle);

    public native int startIPC(String executablePath, String[] arguments);

    public native int setenv(String name, String value, int overwrite);

    public native void runPendingTasks();

    public native void focusHWND(long hwnd);

    public native long createConnection(String channelName, int connectionId, SharedMemoryCallback callback);

    public native void closeConnection(long connection);

    public native void sendData(long connection, byte[] data);

    public native byte[] getIpcInitData(long connection);

    private SharedMemoryLibrary() {
        String chromiumDir = ChromiumEnvironment.getChromiumDir();
        // On Windows and Mac the suffix is "32" only for os.arch x86 or i386; every other
        // architecture gets "64". Linux uses one name without a suffix.
        String libBaseName = "jxmaps-common" + (SystemInfo.is32BitOs() ? "32" : "64");
        String libFileName;
        if(SystemInfo.isWindows()) {
            libFileName = libBaseName + ".dll";
        } else if(SystemInfo.isMac()) {
            libFileName = "lib" + libBaseName + ".dylib";
        } else {
            if(!SystemInfo.isLinux()) {
                throw new RuntimeException("Unsupported operating system.");
            }

            libFileName = "libjxmaps-common.so";
        }

        // These names match the required-file lists in ChromiumBinaries, so the Chromium directory
        // is expected to hold extracted binaries by now.
        File libFile = new File(chromiumDir, libFileName);

        File tmpDir = new File(ChromiumEnvironment.getTmpDir());
        FileUtils.ensureDirectory(tmpDir);
        String baseName = FileUtils.getBaseName(libFile);
        String extension = FileUtils.getExtension(libFile, true);
        String uniqueId = UUID.randomUUID().toString();
        // For example, jxmaps-common64.dll becomes "jxmaps-common64-" followed by a random UUID
        // and ".dll".
        String fileName = baseName + '-' + uniqueId + extension;
        File copy = new File(tmpDir.getAbsolutePath(), fileName);
        try {
            // copyFile returns false when the target already exists; the random UUID makes that a
            // clash, which is reported here as a failure.
            if(!FileUtils.copyFile(libFile, copy)) {
                throw new RuntimeException("Failed to copy " + libFile.getAbsolutePath() + " file into " + copy.getAbsolutePath());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // System.load needs an absolute path. Loading the copy leaves the file in the Chromium
        // directory untouched, and deleteOnExit removes the copy when the JVM exits.
        System.load(copy.getAbsolutePath());
        copy.deleteOnExit();
    }

    static final class Holder {
        /**
         * If the constructor throws, initialization of Holder fails, and later getInstance calls
         * in the same JVM get NoClassDefFoundError rather than the original exception.
         */
        private static final SharedMemoryLibrary instance = new SharedMemoryLibrary();
    }
}
