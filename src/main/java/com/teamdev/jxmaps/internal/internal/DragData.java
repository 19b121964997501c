/*
 * Immutable snapshot of drag content: six strings are set once in the constructor and returned
 * unchanged by matching getters; none is checked, so a part the caller passes as null stays null.
 */
package com.teamdev.jxmaps.internal.internal;

/**
 * The data dragged from or dropped into the browser.
 */
public final class DragData {

    private final String url;
    private final String urlTitle;
    private final String text;
    private final String html;
    private final String customData;
    private final String htmlBaseUrl;

    /**
     * All six parameters are Strings in the order url, urlTitle, text, html, customData,
     * htmlBaseUrl, so a swap compiles without error.
     */
    public DragData(String url, String urlTitle, String text, String html, String customData,
                    String htmlBaseUrl) {
        this.url = url;
        this.urlTitle = urlTitle;
        this.text = text;
        this.html = html;
        this.customData = customData;
        this.htmlBaseUrl = htmlBaseUrl;
    }

    public final String getUrl() {
        return url;
    }

    public final String getUrlTitle() {
        return urlTitle;
    }

    public final String getText() {
        return text;
    }

    public final String getHtml() {
        return html;
    }

    public final String getCustomData() {
        return customData;
    }

    public final String getHtmlBaseUrl() {
        return htmlBaseUrl;
    }
}
