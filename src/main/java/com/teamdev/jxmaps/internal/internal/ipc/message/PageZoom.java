/*
 * Maps three zoom actions to ints, returned by getValue: out is -1, reset 0 and in 1.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public enum PageZoom{
  PAGE_ZOOM_OUT(-1),
  PAGE_ZOOM_RESET(0),
  PAGE_ZOOM_IN(1);

  private final int value;

  PageZoom(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
