/*
 * Bundles a full set of print settings tied to a requestId: a target device name, a margin type
 * with six custom margins, orientation and content flags, a copy count, color and duplex codes,
 * page ranges as text, a paper size, an optional PDF target and a cancel flag. Every field is
 * filled once by the long constructor and only read through getters afterwards. toString lists all
 * fields and quotes the three strings.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class RequestPrintSettingsReplyMessage extends DataMessage {
  /**
   * Stored as given and never checked here.
   */
  @MessageField
  private int requestId;
  /**
   * deviceName is stored unchanged and may be null.
   */
  @MessageField
  private String deviceName;
  /**
   * marginType, colorModel and duplexMode are int codes whose meanings are not defined in this
   * class.
   */
  @MessageField
  private int marginType;
  /**
   * Six custom margins follow, header and footer first, then left, right, top and bottom, matching
   * the constructor's argument order.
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
  /**
   * landscape, printBackgrounds, printSelectionOnly and displayHeaderFooter are independent
   * booleans; the class enforces no combination of them.
   */
  @MessageField
  private boolean landscape;
  @MessageField
  private boolean printBackgrounds;
  @MessageField
  private boolean printSelectionOnly;
  /**
   * copies is kept as passed; a zero or negative count is not rejected here.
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
   * Page ranges travel as one string that is not parsed here, so its syntax is up to the code that
   * reads it.
   */
  @MessageField
  private String ranges;
  /**
   * Paper width and height are ints with no unit stated in this class.
   */
  @MessageField
  private int paperWidth;
  @MessageField
  private int paperHeight;
  /**
   * printToPDF and pdfFilePath travel together; the path is stored even when the flag is false.
   */
  @MessageField
  private boolean printToPDF;
  @MessageField
  private String pdfFilePath;
  @MessageField
  private boolean cancel;

  /**
   * Uid-only form: strings null, ints 0, flags false.
   */
  public RequestPrintSettingsReplyMessage(int uid) {
    super(uid);
  }

  /**
   * Twenty-two settings follow the uid, each assigned to the field of the same name in declaration
   * order; swapping two same-typed int arguments still compiles but mislabels them, so passing
   * left=10 and right=20 in reversed positions stores right=10.
   */
  public RequestPrintSettingsReplyMessage(int uid, int requestId, String deviceName,
                                          int marginType, int customMarginHeader,
                                          int customMarginFooter, int customMarginLeft,
                                          int customMarginRight, int customMarginTop,
                                          int customMarginBottom, boolean landscape,
                                          boolean printBackgrounds, boolean printSelectionOnly,
                                          int copies, int colorModel, int duplexMode,
                                          boolean displayHeaderFooter, String ranges, int paperWidth,
                                          int paperHeight, boolean printToPDF, String pdfFilePath,
                                          boolean cancel) {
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
    this.paperWidth = paperWidth;
    this.paperHeight = paperHeight;
    this.printToPDF = printToPDF;
    this.pdfFilePath = pdfFilePath;
    this.cancel = cancel;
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

  public int getPaperWidth() {
    return paperWidth;
  }

  public int getPaperHeight() {
    return paperHeight;
  }

  public boolean isPrintToPDF() {
    return printToPDF;
  }

  public String getPdfFilePath() {
    return pdfFilePath;
  }

  public boolean isCancel() {
    return cancel;
  }

  @Override
  public String toString() {
    // deviceName, ranges and pdfFilePath are wrapped in single quotes; a null one prints as
    // 'null'.
    final StringBuilder sb = new StringBuilder();
    sb.append("RequestPrintSettingsReplyMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", requestId=").append(requestId);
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
    sb.append(", paperWidth=").append(paperWidth);
    sb.append(", paperHeight=").append(paperHeight);
    sb.append(", printToPDF=").append(printToPDF);
    sb.append(", pdfFilePath='").append(pdfFilePath).append('\'');
    sb.append(", cancel=").append(cancel);
    sb.append('}');
    return sb.toString();
  }
}
