/*
 * Carries the settings for creating a browser: channel and context ids, cache, memory and data
 * directories, locale, proxy type and rules, a default zoom level and an off-screen flag. All of
 * them are annotated fields set once through the constructor and read back by getters.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class CreateBrowserMessage extends DataMessage {

    @MessageField
    private int channelId;

    @MessageField
    private int contextId;

    /**
     * The three directory strings are stored as given, with no check that the paths exist or
     * differ.
     */
    @MessageField
    private String cacheDir;

    @MessageField
    private String memoryDir;

    @MessageField
    private String dataDir;

    /**
     * Kept as a plain string rather than a Locale, so any text passes through unchanged.
     */
    @MessageField
    private String currentLocale;

    /**
     * An int code chosen by the caller; this class gives no meaning to its values.
     */
    @MessageField
    private int proxyType;

    @MessageField
    private String proxyRules;

    @MessageField
    private String proxyBypassRules;

    @MessageField
    private String proxyAutoConfigURL;

    /**
     * The only floating-point field; the uid-only constructor leaves it at 0.0.
     */
    @MessageField
    private double defaultZoomLevel;

    @MessageField
    private boolean isOffScreenMode;

    /**
     * Leaves the ints at 0, every string null, the zoom at 0.0 and the off-screen flag false.
     */
    public CreateBrowserMessage(int uid) {
        super(uid);
    }

    /**
     * Parameters follow the field order, and each value is stored unchecked, so null strings are
     * accepted.
     */
    public CreateBrowserMessage(int uid, int channelId, int contextId, String cacheDir,
                                String memoryDir, String dataDir, String currentLocale, int proxyType,
                                String proxyRules, String proxyBypassRules,
                                String proxyAutoConfigURL, double defaultZoomLevel,
                                boolean isOffScreenMode) {
        super(uid);
        this.channelId = channelId;
        this.contextId = contextId;
        this.cacheDir = cacheDir;
        this.memoryDir = memoryDir;
        this.dataDir = dataDir;
        this.currentLocale = currentLocale;
        this.proxyType = proxyType;
        this.proxyRules = proxyRules;
        this.proxyBypassRules = proxyBypassRules;
        this.proxyAutoConfigURL = proxyAutoConfigURL;
        this.defaultZoomLevel = defaultZoomLevel;
        this.isOffScreenMode = isOffScreenMode;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getContextId() {
        return contextId;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getMemoryDir() {
        return memoryDir;
    }

    public String getDataDir() {
        return dataDir;
    }

    public int getProxyType() {
        return proxyType;
    }

    public String getProxyRules() {
        return proxyRules;
    }

    public String getProxyBypassRules() {
        return proxyBypassRules;
    }

    public String getProxyAutoConfigURL() {
        return proxyAutoConfigURL;
    }

    public String getCurrentLocale() {
        return currentLocale;
    }

    public double getDefaultZoomLevel() {
        return defaultZoomLevel;
    }

    public boolean isOffScreenMode() {
        return isOffScreenMode;
    }

    /**
     * Prints every field, including the proxy settings and directories. String values are quoted,
     * and a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "CreateBrowserMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", channelId=" + channelId +
                ", contextId=" + contextId +
                ", cacheDir='" + cacheDir + '\'' +
                ", memoryDir='" + memoryDir + '\'' +
                ", dataDir='" + dataDir + '\'' +
                ", currentLocale='" + currentLocale + '\'' +
                ", proxyType=" + proxyType +
                ", proxyRules='" + proxyRules + '\'' +
                ", proxyBypassRules='" + proxyBypassRules + '\'' +
                ", proxyAutoConfigURL='" + proxyAutoConfigURL + '\'' +
                ", defaultZoomLevel=" + defaultZoomLevel +
                ", isOffScreenMode=" + isOffScreenMode +
                '}';
    }
}
