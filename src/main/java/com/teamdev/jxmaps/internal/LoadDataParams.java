/*
 * Immutable holder: the constructor stores the four strings as given, without checks, and each
 * getter returns its field unchanged, so null or empty values reach readers as passed.
 */
package com.teamdev.jxmaps.internal;

/**
 * The parameters of a document loaded from data: {@link LoadHTMLParams} plus its mime type.
 */
public final class LoadDataParams {

    private final String html;
    private final String mimeType;
    private final String textEncoding;
    private final String baseUrl;

    /**
     * The order is html, mimeType, textEncoding, baseUrl; all four are Strings, so swapped
     * arguments compile silently.
     */
    public LoadDataParams(String html, String mimeType, String textEncoding, String baseUrl) {
        this.html = html;
        this.mimeType = mimeType;
        this.textEncoding = textEncoding;
        this.baseUrl = baseUrl;
    }

    public final String getHtml() {
        return html;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getTextEncoding() {
        return textEncoding;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }
}
