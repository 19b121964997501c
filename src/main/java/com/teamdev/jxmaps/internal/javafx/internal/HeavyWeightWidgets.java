/*
 * Holds one shared list of widgets that currently have a parent, used to tell the other widgets
 * when one gains native focus.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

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
    // Duplicates are ignored, so repeated parent changes keep one entry.
    if (!widgets.contains(widget)) {
      widgets.add(widget);
    }
  }

  public void remove(HeavyWeightWidget widget) {
    widgets.remove(widget);
  }

  public List<HeavyWeightWidget> getWidgets() {
    // Returns a copy, so callers may iterate while widgets are added or removed.
    return new ArrayList<HeavyWeightWidget>(widgets);
  }
}
