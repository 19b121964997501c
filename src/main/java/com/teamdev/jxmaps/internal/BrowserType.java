package com.teamdev.jxmaps.internal;

import com.teamdev.jxmaps.internal.internal.SystemInfo;

/**
 * Defines the type of a {@link Browser}.
 * The desired {@link BrowserType} can be specified by using the system property
 * <b>jxmaps.browser.type</b>. If it is not specified, {@link #HEAVYWEIGHT} is used.
 */
public enum BrowserType {
    /**
     * Lightweight {@link Browser}.
     */
    LIGHTWEIGHT,
    /**
     * Heavyweight {@link Browser}.
     */
    HEAVYWEIGHT;

    /**
     * Retrieves the type of {@link Browser}.
     *
     * @return {@link #LIGHTWEIGHT} on Mac OS X when the <b>jxmaps.ipc.external</b> system
     * property is {@code true}; otherwise the type named by the <b>jxmaps.browser.type</b>
     * system property, or {@link #HEAVYWEIGHT} when it is missing or unsupported.
     */
    public static BrowserType detect() {
        // On Mac, jxmaps.ipc.external=true (any letter case) forces LIGHTWEIGHT and ignores
        // jxmaps.browser.type.
        if (SystemInfo.isMac() && Boolean.getBoolean("jxmaps.ipc.external")) {
            return LIGHTWEIGHT;
        }
        String defaultType = HEAVYWEIGHT.name();
        String name = System.getProperty("jxmaps.browser.type", defaultType);
        try {
            // valueOf needs an exact, case-sensitive name; "lightweight" or a value with extra
            // spaces goes to the catch branch.
            BrowserType type = BrowserType.valueOf(name);
            Logging.getBrowserLogger().info("JxMaps type: " + name);
            return type;
        } catch (IllegalArgumentException e) {
            String message =
                "Unsupported 'jxmaps.browser.type' value: " + name + ". Use LIGHTWEIGHT or " +
                    "HEAVYWEIGHT. The default value is used - " + defaultType + ".";
            Logging.getBrowserLogger().warning(message);
            // An invalid value logs a warning and falls back to HEAVYWEIGHT instead of throwing.
            return HEAVYWEIGHT;
        }
    }
}
