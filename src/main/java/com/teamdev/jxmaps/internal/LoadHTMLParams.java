package com.teamdev.jxmaps.internal;

/**
 * The parameters for <b>loadHTML</b> method.
 */
public final class LoadHTMLParams {

    private final String html;
    private final String textEncoding;
    private final String baseUrl;

    /**
     * Creates new {@code LoadHTMLParams} instance.
     *
     * @param html         the html to load. Cannot be null or empty
     * @param textEncoding text encoding to use for loaded html
     * @param baseUrl      base URL of loaded html
     */
    public LoadHTMLParams(String html, String textEncoding, String baseUrl) {
        // Only html is validated. textEncoding and baseUrl are stored as given and may be null.
        if (html == null || html.isEmpty()) {
            throw new IllegalArgumentException("The html parameter cannot be null or empty.");
        }
        this.html = html;
        this.textEncoding = textEncoding;
        this.baseUrl = baseUrl;
    }

    /**
     * Returns html to load.
     *
     * @return html
     */
    public final String getHtml() {
        return html;
    }

    /**
     * Returns text encoding to use for loaded html.
     *
     * @return text encoding
     */
    public final String getTextEncoding() {
        return textEncoding;
    }

    /**
     * Returns base URL of loaded html.
     *
     * @return base URL
     */
    public final String getBaseUrl() {
        return baseUrl;
    }

    @Override
    @SuppressWarnings("StringBufferReplaceableByString")
    public final String toString() {
        // The whole html is included, so the output grows with the page.
        final StringBuilder sb = new StringBuilder();
        sb.append("LoadHTMLParams");
        sb.append("{html='").append(html).append('\'');
        sb.append(", textEncoding='").append(textEncoding).append('\'');
        sb.append(", baseURL='").append(baseUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
