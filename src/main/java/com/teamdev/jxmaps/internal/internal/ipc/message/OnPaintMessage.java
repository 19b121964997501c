/*
 * Carries what a receiver needs to read one painted frame: where the pixels live (pid,
 * sharedMemoryHandle, sharedMemoryCapacity, memoryFilePath), the full client size, the changed
 * rectangle and the deviceScaleFactor. Every value is set once by the full constructor and read
 * back through getters. No setter exists, so a message built with the uid-only constructor keeps
 * zeros and a null path.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * A new frame is in the shared memory: the client size and the dirty rectangle to update.
 */
public class OnPaintMessage extends DataMessage {
  @MessageField
  private long pid;
  /**
   * Kept as a long beside pid; this class stores the handle number only and does not open anything
   * with it.
   */
  @MessageField
  private long sharedMemoryHandle;
  @MessageField
  private int sharedMemoryCapacity;
  @MessageField
  private int clientWidth;
  @MessageField
  private int clientHeight;
  @MessageField
  private int rectX;
  @MessageField
  private int rectY;
  @MessageField
  private int rectWidth;
  @MessageField
  private int rectHeight;
  @MessageField
  private String memoryFilePath;
  /**
   * A double, so toString prints it through Double.toString: 1.5 appears as 1.5, and a factor of 2
   * as 2.0.
   */
  @MessageField
  private double deviceScaleFactor;

  public OnPaintMessage(int uid) {
    super(uid);
  }

  /**
   * Six int arguments follow sharedMemoryCapacity, in the order clientWidth, clientHeight, rectX,
   * rectY, rectWidth, rectHeight. Since they share a type, a swapped pair compiles and only shows
   * up as a wrong region.
   */
  public OnPaintMessage(int uid, long pid, long sharedMemoryHandle, int sharedMemoryCapacity,
                        int clientWidth, int clientHeight, int rectX, int rectY, int rectWidth,
                        int rectHeight, String memoryFilePath, double deviceScaleFactor) {
    super(uid);
    this.pid = pid;
    this.sharedMemoryHandle = sharedMemoryHandle;
    this.sharedMemoryCapacity = sharedMemoryCapacity;
    this.clientWidth = clientWidth;
    this.clientHeight = clientHeight;
    this.rectX = rectX;
    this.rectY = rectY;
    this.rectWidth = rectWidth;
    this.rectHeight = rectHeight;
    this.memoryFilePath = memoryFilePath;
    this.deviceScaleFactor = deviceScaleFactor;
  }

  public long getPid() {
    return pid;
  }

  public long getSharedMemoryHandle() {
    return sharedMemoryHandle;
  }

  public int getSharedMemoryCapacity() {
    return sharedMemoryCapacity;
  }

  public int getClientWidth() {
    return clientWidth;
  }

  public int getClientHeight() {
    return clientHeight;
  }

  public int getRectX() {
    return rectX;
  }

  public int getRectY() {
    return rectY;
  }

  public int getRectWidth() {
    return rectWidth;
  }

  public int getRectHeight() {
    return rectHeight;
  }

  public String getMemoryFilePath() {
    return memoryFilePath;
  }

  public double getDeviceScaleFactor() {
    return deviceScaleFactor;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OnPaintMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", pid=").append(pid);
    sb.append(", sharedMemoryHandle=").append(sharedMemoryHandle);
    sb.append(", sharedMemoryCapacity=").append(sharedMemoryCapacity);
    sb.append(", clientWidth=").append(clientWidth);
    sb.append(", clientHeight=").append(clientHeight);
    sb.append(", rectX=").append(rectX);
    sb.append(", rectY=").append(rectY);
    sb.append(", rectWidth=").append(rectWidth);
    sb.append(", rectHeight=").append(rectHeight);
    // memoryFilePath is the only quoted value, so a null path prints as 'null'.
    sb.append(", memoryFilePath='").append(memoryFilePath).append('\'');
    sb.append(", deviceScaleFactor=").append(deviceScaleFactor);
    sb.append('}');
    return sb.toString();
  }
}
