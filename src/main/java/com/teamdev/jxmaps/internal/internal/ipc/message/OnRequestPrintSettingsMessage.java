/*
 * Carries a full set of print options for one requestId: the target device, margins, orientation,
 * content flags, copies, color and duplex codes, header and footer display, and page ranges. The
 * full constructor sets all seventeen fields at once, and getters return them unchanged. No
 * setters exist, so the object does not change after construction. The ints marginType, colorModel
 * and duplexMode are codes this class passes through without checking.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Asks for the print settings of a print request. The answer is sent back in a
 * RequestPrintSettingsReplyMessage with the same requestId.
 */
public class OnRequestPrintSettingsMessage extends DataMessage {
  @MessageField
  private int requestId;
  @MessageField
  private String deviceName;
  @MessageField
  private int marginType;
  /**
   * The six custom margins are separate ints, each read through its own getter; this class does
   * not treat them differently depending on marginType.
   */
  @MessageField
  private int customMarginHeader;
  @MessageField
  private int customMarginFooter;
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
  private boolean printSelectionOnly;
  /**
   * copies is stored as given; nothing here checks that it is positive.
   */
  @MessageField
  private int copies;
  @MessageField
  private int colorModel;
  @MessageField
  private int duplexMode;
  @MessageField
  private boolean displayHeaderFooter;
  /**
   * ranges is kept as one string and is not parsed in this class.
   */
  @MessageField
  private String ranges;

  /**
   * Leaves both strings null, every int 0 and every boolean false, since nothing in this class
   * assigns them afterwards.
   */
  public OnRequestPrintSettingsMessage(int uid) {
    super(uid);
  }

  /**
   * The margin arguments come in the order header, footer, left, right, top, bottom, which differs
   * from the common top, right, bottom, left order. All of them are int, so a misplaced one
   * compiles and only shifts a margin. The three booleans landscape, printBackgrounds and
   * printSelectionOnly, and the three ints copies, colorModel and duplexMode, likewise sit side by
   * side with one type each.
   */
  public OnRequestPrintSettingsMessage(int uid, int requestId, String deviceName,
                                       int marginType, int customMarginHeader,
                                       int customMarginFooter, int customMarginLeft,
                                       int customMarginRight, int customMarginTop,
                                       int customMarginBottom, boolean landscape,
                                       boolean printBackgrounds, boolean printSelectionOnly,
                                       int copies, int colorModel, int duplexMode,
                                       boolean displayHeaderFooter, String ranges) {
    super(uid);
    this.requestId = requestId;
    this.deviceName = deviceName;
    this.marginType = marginType;
    this.customMarginHeader = customMarginHeader;
    this.customMarginFooter = customMarginFooter;
    this.customMarginLeft = customMarginLeft;
    this.customMarginRight = customMarginRight;
    this.customMarginTop = customMarginTop;
    this.customMarginBottom = customMarginBottom;
    this.landscape = landscape;
    this.printBackgrounds = printBackgrounds;
    this.printSelectionOnly = printSelectionOnly;
    this.copies = copies;
    this.colorModel = colorModel;
    this.duplexMode = duplexMode;
    this.displayHeaderFooter = displayHeaderFooter;
    this.ranges = ranges;
  }

  public int getRequestId() {
    return requestId;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public int getMarginType() {
    return marginType;
  }

  public int getCustomMarginHeader() {
    return customMarginHeader;
  }

  public int getCustomMarginFooter() {
    return customMarginFooter;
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

  public boolean isPrintSelectionOnly() {
    return printSelectionOnly;
  }

  public int getCopies() {
    return copies;
  }

  public int getColorModel() {
    return colorModel;
  }

  public int getDuplexMode() {
    return duplexMode;
  }

  public boolean isDisplayHeaderFooter() {
    return displayHeaderFooter;
  }

  public String getRanges() {
    return ranges;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnRequestPrintSettingsMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", requestId=").append(requestId);
    // Only deviceName and ranges are quoted, so a null and an empty value can be told apart in the
    // output: 'null' versus ''.
    sb.append(", deviceName='").append(deviceName).append('\'');
    sb.append(", marginType=").append(marginType);
    sb.append(", customMarginHeader=").append(customMarginHeader);
    sb.append(", customMarginFooter=").append(customMarginFooter);
    sb.append(", customMarginLeft=").append(customMarginLeft);
    sb.append(", customMarginRight=").append(customMarginRight);
    sb.append(", customMarginTop=").append(customMarginTop);
    sb.append(", customMarginBottom=").append(customMarginBottom);
    sb.append(", landscape=").append(landscape);
    sb.append(", printBackgrounds=").append(printBackgrounds);
    sb.append(", printSelectionOnly=").append(printSelectionOnly);
    sb.append(", copies=").append(copies);
    sb.append(", colorModel=").append(colorModel);
    sb.append(", duplexMode=").append(duplexMode);
    sb.append(", displayHeaderFooter=").append(displayHeaderFooter);
    sb.append(", ranges='").append(ranges).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
