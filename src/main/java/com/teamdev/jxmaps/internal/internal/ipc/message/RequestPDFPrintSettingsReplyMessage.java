/*
 * Bundles PDF print settings tied to a requestId: an output path, a margin type with four custom
 * margins, landscape and background flags, and a cancel flag. Values are set once through the full
 * constructor and only read afterwards, since the class has no setters. toString prints every
 * field and quotes only the path.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class RequestPDFPrintSettingsReplyMessage extends DataMessage {
  /**
   * Stored unchanged from the constructor; the class neither checks nor generates it.
   */
  @MessageField
  private int requestId;
  @MessageField
  private String path;
  /**
   * marginType is an int whose codes are not defined here; the four custom margins beside it are
   * plain ints with no unit or range check.
   */
  @MessageField
  private int marginType;
  @MessageField
  private int customMarginLeft;
  @MessageField
  private int customMarginRight;
  @MessageField
  private int customMarginTop;
  @MessageField
  private int customMarginBottom;
  @MessageField
  private boolean landscape;
  @MessageField
  private boolean printBackgrounds;
  @MessageField
  private boolean cancel;

  /**
   * Uid-only form: path is null, every int is 0 and every flag is false, including cancel.
   */
  public RequestPDFPrintSettingsReplyMessage(int uid) {
    super(uid);
  }

  /**
   * Arguments map one-to-one onto fields in declaration order, with no validation, so a negative
   * margin or a null path is kept as passed.
   */
  public RequestPDFPrintSettingsReplyMessage(int uid, int requestId, String path, int marginType,
                                             int customMarginLeft, int customMarginRight,
                                             int customMarginTop, int customMarginBottom,
                                             boolean landscape, boolean printBackgrounds,
                                             boolean cancel) {
    super(uid);
    this.requestId = requestId;
    this.path = path;
    this.marginType = marginType;
    this.customMarginLeft = customMarginLeft;
    this.customMarginRight = customMarginRight;
    this.customMarginTop = customMarginTop;
    this.customMarginBottom = customMarginBottom;
    this.landscape = landscape;
    this.printBackgrounds = printBackgrounds;
    this.cancel = cancel;
  }

  public int getRequestId() {
    return requestId;
  }

  public String getPath() {
    return path;
  }

  public int getMarginType() {
    return marginType;
  }

  public int getCustomMarginLeft() {
    return customMarginLeft;
  }

  public int getCustomMarginRight() {
    return customMarginRight;
  }

  public int getCustomMarginTop() {
    return customMarginTop;
  }

  public int getCustomMarginBottom() {
    return customMarginBottom;
  }

  public boolean isLandscape() {
    return landscape;
  }

  public boolean isPrintBackgrounds() {
    return printBackgrounds;
  }

  public boolean isCancel() {
    return cancel;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("RequestPDFPrintSettingsReplyMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", requestId=").append(requestId);
    // Only the path is quoted; a null path prints as 'null'.
    sb.append(", path='").append(path).append('\'');
    sb.append(", marginType=").append(marginType);
    sb.append(", customMarginLeft=").append(customMarginLeft);
    sb.append(", customMarginRight=").append(customMarginRight);
    sb.append(", customMarginTop=").append(customMarginTop);
    sb.append(", customMarginBottom=").append(customMarginBottom);
    sb.append(", landscape=").append(landscape);
    sb.append(", printBackgrounds=").append(printBackgrounds);
    sb.append(", cancel=").append(cancel);
    sb.append('}');
    return sb.toString();
  }
}
