/*
 * Static checks on JVM system properties: OS family and version by os.name prefix, 32- or 64-bit
 * by exact os.arch values, Java version by java.version prefix, and JavaFX presence by
 * javafx.version. checkSupported combines them into a guard that throws
 * UnsupportedPlatformException, and logSystemInfo writes a short summary to the browser logger.
 */
package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.ProductInfo;

import java.util.logging.Logger;

public final class SystemInfo {
    private static final Logger logger = Logging.getBrowserLogger();

    public static boolean isJava8() {
        // This matches only the old "1.x" version scheme; from Java 9 on, java.version starts with
        // the feature number, as in "17.0.2".
        return System.getProperty("java.version").startsWith("1.8");
    }

    public static boolean isJava7() {
        return System.getProperty("java.version").startsWith("1.7");
    }

    public static boolean isJava6() {
        return System.getProperty("java.version").startsWith("1.6");
    }

    public static boolean isWindows() {
        return System.getProperty("os.name").startsWith("Windows");
    }

    public static boolean isWindowsXp() {
        return System.getProperty("os.name").startsWith("Windows XP");
    }

    public static boolean isWindows2003() {
        return System.getProperty("os.name").startsWith("Windows 2003");
    }

    public static boolean isMac() {
        return System.getProperty("os.name").startsWith("Mac");
    }

    public static boolean isLinux() {
        return System.getProperty("os.name").startsWith("Linux");
    }

    public static boolean is64BitOs() {
        String arch = System.getProperty("os.arch");
        // Exact matches only, so an arch such as "arm" is neither 64-bit nor 32-bit, and both
        // methods return false.
        return "amd64".equals(arch) || "x86_64".equals(arch) || "aarch64".equals(arch);
    }

    public static boolean is32BitOs() {
        String arch = System.getProperty("os.arch");
        return "x86".equals(arch) || "i386".equals(arch);
    }

    public static boolean isJavaFxAvailable() {
        // A missing property defaults to "0", so its absence reads as false.
        return !System.getProperty("javafx.version", "0").equals("0");
    }

    public static void checkSupported() {
        // The OS is checked before the Java version. A Windows name must start with one of the
        // listed prefixes; for example "Windows 8.1" passes through the "Windows 8" prefix.
        if(!System.getProperty("os.name").startsWith("Windows 7") && !System.getProperty("os.name").startsWith("Windows 8") && !System.getProperty("os.name").startsWith("Windows 10") && !isWindowsXp() && !System.getProperty("os.name").startsWith("Windows Server 2008") && !isWindows2003() && !System.getProperty("os.name").startsWith("Windows Server 2012") && !System.getProperty("os.name").startsWith("Windows Server 2016") && !System.getProperty("os.name").startsWith("Windows Vista") && !isMac() && !isLinux()) {
            throw new UnsupportedPlatformException("Unsupported operating system. Supported OS: Windows XP (SP2), 7, 8, 10, Vista, 2003 (SP1), 2008, 2012, 2016, Mac OS X & Linux. Current OS: " + System.getProperty("os.name"));
        } else if(!isJava6() && !isJava7() && !isJava8() && Runtime.version().feature() < 17) {
            throw new UnsupportedPlatformException("Unsupported Java version. Supported versions: JRE 1.6.x-1.8.x, 17 and later. Current version: " + System.getProperty("java.version"));
        }
    }

    public static void logSystemInfo() {
        logger.info("OS name: " + System.getProperty("os.name"));
        // Any os.arch other than amd64, x86_64 or aarch64 is logged as 32-bit.
        logger.info("JRE version: " + System.getProperty("java.version") + (is64BitOs()?" 64-bit":" 32-bit"));
        logger.info("JxMaps version: " + ProductInfo.getVersion());
    }
}
