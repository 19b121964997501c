/*
 * Carries the drag payload as six strings, all fixed by the full constructor and read back through
 * getters whose names spell URL and HTML in capitals; nothing is checked or derived.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Dragging has started in the page, with the data being dragged.
 */
public class OnStartDraggingMessage extends DataMessage {
  @MessageField
  private String url;
  @MessageField
  private String urlTitle;
  @MessageField
  private String text;
  @MessageField
  private String html;
  @MessageField
  private String customData;
  @MessageField
  private String htmlBaseURL;

  /**
   * All six strings stay null with this constructor.
   */
  public OnStartDraggingMessage(int uid) {
    super(uid);
  }

  /**
   * All six parameters are String, so their order (url, urlTitle, text, html, customData,
   * htmlBaseURL) is kept only by position, and a swap still compiles.
   */
  public OnStartDraggingMessage(int uid, String url, String urlTitle, String text, String html,
                                String customData, String htmlBaseURL) {
    super(uid);
    this.url = url;
    this.urlTitle = urlTitle;
    this.text = text;
    this.html = html;
    this.customData = customData;
    this.htmlBaseURL = htmlBaseURL;
  }

  public String getURL() {
    return url;
  }

  public String getURLTitle() {
    return urlTitle;
  }

  public String getText() {
    return text;
  }

  public String getHTML() {
    return html;
  }

  public String getCustomData() {
    return customData;
  }

  public String getHTMLBaseURL() {
    return htmlBaseURL;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnStartDraggingMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", url='").append(url).append('\'');
    sb.append(", urlTitle='").append(urlTitle).append('\'');
    sb.append(", text='").append(text).append('\'');
    // The whole html string is printed with no truncation, and every value is quoted, so null
    // shows as 'null'.
    sb.append(", html='").append(html).append('\'');
    sb.append(", customData='").append(customData).append('\'');
    sb.append(", htmlBaseURL='").append(htmlBaseURL).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
