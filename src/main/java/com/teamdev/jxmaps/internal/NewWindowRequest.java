package com.teamdev.jxmaps.internal;

/**
 * A request of a page to open a new window: the browser that asks, the target frame name and the
 * URL to load.
 */
public final class NewWindowRequest {

    private final Browser browser;
    private final String frameName;
    private final String targetURL;

    public NewWindowRequest(Browser browser, String frameName, String targetURL) {
        this.browser = browser;
        this.frameName = frameName;
        this.targetURL = targetURL;
    }
}
