/*
 * Holds a file path, a directory path and an int save type for saving a page, plus a boolean
 * result that both constructors leave false.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class SaveWebPageMessage extends DataMessage {
  @MessageField
  private String filePath;
  @MessageField
  private String dirPath;
  @MessageField
  private int saveType;
  @MessageField
  private boolean result;

  public SaveWebPageMessage(int uid) {
    super(uid);
  }

  /**
   * The savePageType argument is stored in saveType and read back through getSaveTypeValue.
   */
  public SaveWebPageMessage(int uid, String filePath, String dirPath, int savePageType) {
    super(uid);
    this.filePath = filePath;
    this.dirPath = dirPath;
    saveType = savePageType;
    // The explicit false matches the default; result is not taken from any argument.
    this.result = false;
  }

  public String getFilePath() {
    return filePath;
  }

  public String getDirPath() {
    return dirPath;
  }

  public int getSaveTypeValue() {
    return saveType;
  }

  public boolean getResult(){
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("SaveWebPageMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", filePath='").append(filePath);
    sb.append(", dirPath='").append(dirPath);
    sb.append(", result='").append(result);
    sb.append('}');
    return sb.toString();
  }
}
