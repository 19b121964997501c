/*
 * Shared registry of attached widgets: HeavyWeightWidget.setAttached fills and empties it, and
 * onFocused reads it.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import java.util.ArrayList;
import java.util.List;

public class HeavyWeightWidgets {

  private static final HeavyWeightWidgets instance = new HeavyWeightWidgets();
  private final List<HeavyWeightWidget> widgets = new ArrayList<HeavyWeightWidget>();

  public static HeavyWeightWidgets getInstance() {
    return instance;
  }

  private HeavyWeightWidgets() {
  }

  public void add(HeavyWeightWidget widget) {
    // Duplicates are ignored, so repeated attaches keep one entry.
    if (!widgets.contains(widget)) {
      widgets.add(widget);
    }
  }

  public void remove(HeavyWeightWidget widget) {
    widgets.remove(widget);
  }

  public List<HeavyWeightWidget> getWidgets() {
    // Returns a copy, so callers can iterate while widgets attach or detach.
    return new ArrayList<HeavyWeightWidget>(widgets);
  }

}
