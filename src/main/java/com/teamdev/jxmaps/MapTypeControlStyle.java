package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * Represent types of map type control
 * <p>
 * Corresponds to com.teamdev.jxmaps.MapTypeControlStyle
 *
 */
public enum MapTypeControlStyle {
  /**
   * Default control. The control will respond by default depending on screen size and the api being loaded.
   */
  DEFAULT(0),
  /**
   * A drop-down box control suitable for when many map types are available.
   */
  DROPDOWN_MENU(2),
  /**
   * A typical horizontal button bar with all available controls.
   */
  HORIZONTAL_BAR(1);

  /**
   * The JS numeric code, not the ordinal. DROPDOWN_MENU is 2 and HORIZONTAL_BAR is 1, so
   * declaration order does not match the codes.
   */
  private final int value;

  MapTypeControlStyle(int value) {
    this.value = value;
  }

  @Nullable
  static MapTypeControlStyle fromValue(int value) {
    for (MapTypeControlStyle item : values()) {
      if (item.value == value) {
        return item;
      }
    }
    // Null for a code with no matching constant.
    return null;
  }

  final int getValue() {
    return value;
  }
}
