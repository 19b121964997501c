/*
 * Pan control options that keep the control's position as an integer property and convert it to
 * and from ControlPosition.
 */
package com.teamdev.jxmaps;

/**
 * This MapObject is used to set the various options for the pan control
 */
public class PanControlOptions extends MapObject {

  public static class Property extends MapObjectProperty<PanControlOptions> {

    protected Property(String name) {
      super(name, new PanControlOptions());
    }
  }

  @JxMapsProperty
  private IntegerProperty position = new IntegerProperty("position");

  public PanControlOptions() {
  }

  @Deprecated
  public PanControlOptions(Map map) {
    this();
  }

  public ControlPosition getPosition() {
    // The stored number is narrowed to int, then ControlPosition.fromValue maps it to a position.
    int position = (int)this.position.get();
    return ControlPosition.fromValue(position);
  }

  public void setPosition(ControlPosition position) {
    // Stores the position's getValue() number, so a null position throws NullPointerException.
    this.position.set(position.getValue());
  }
}
