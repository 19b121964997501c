/*
 * Resolves Chromium-related paths, the user agent and the locale from system properties, falling
 * back to defaults under the Java temp directory. The default Chromium directory name joins a
 * fixed prefix, a fixed build string and the version from ProductInfo. The data directory sits
 * inside that default directory, and the temp directory defaults to a Temp folder inside the data
 * directory.
 */
package com.teamdev.jxmaps.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChromiumEnvironment {

    /**
     * A LinkedHashSet keeps insertion order and drops duplicate switches; both getters return
     * copies, so callers changing the results leave these static collections untouched.
     */
    private static final Set<String> switches = new LinkedHashSet<>();
    private static final Map<String, String> properties = new HashMap<>();

    public static String getChromiumDir() {
        return System.getProperty("jxmaps.chromium.dir", getDefaultChromiumDir());
    }

    public static String getUserAgent() {
        // Returns null when the jxmaps.chromium.user-agent property is not set.
        return System.getProperty("jxmaps.chromium.user-agent");
    }

    private static String getDefaultChromiumDir() {
        String folderVersion = "49.0.2623.110." + ProductInfo.getVersion();
        String tempDir = System.getProperty("java.io.tmpdir");
        String dir = "jxmaps-chromium-" + folderVersion;
        File dataDir = new File(tempDir, dir);
        return dataDir.getAbsolutePath();
    }

    public static String getDataDir() {
        // Built from the default directory rather than getChromiumDir, so setting
        // jxmaps.chromium.dir does not move the data directory.
        File file = new File(getDefaultChromiumDir(), "data");
        return file.getAbsolutePath();
    }

    public static String getTmpDir() {
        return System.getProperty("jxmaps.tmp.dir", getDataDir() + File.separator + "Temp");
    }

    public static String getLocale() {
        String currentCountry = System.getProperty("user.country", "us");
        String currentLanguage = System.getProperty("user.language", "en");
        // Only the country is lowercased; for example, language "en" and country "US" give
        // "en-us".
        return currentLanguage + '-' + currentCountry.toLowerCase();
    }

    public static List<String> getSwitches() {
        return new ArrayList<>(switches);
    }

    public static Map<String, String> getProperties() {
        return new HashMap<>(properties);
    }
}
