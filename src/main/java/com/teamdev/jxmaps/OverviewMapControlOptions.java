package com.teamdev.jxmaps;

/**
 * This MapObject is used to set the various options
 * for the overview map control
 */
public class OverviewMapControlOptions extends MapObject {

  /**
   * Holds a nested OverviewMapControlOptions, starting from a default instance.
   */
  public static class Property extends MapObjectProperty<OverviewMapControlOptions> {

    protected Property(String name) {
      super(name, new OverviewMapControlOptions());
    }
  }

  @JxMapsProperty
  private BooleanProperty opened = new BooleanProperty("opened");

  public OverviewMapControlOptions() {
  }

  /**
   * The map argument is ignored; same as the no-arg constructor.
   */
  @Deprecated
  public OverviewMapControlOptions(Map map) {
    this();
  }

  public boolean getOpened() {
    return opened.get();
  }

  public void setOpened(boolean opened) {
    this.opened.set(opened);
  }
}
