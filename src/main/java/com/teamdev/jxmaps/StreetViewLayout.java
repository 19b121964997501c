package com.teamdev.jxmaps;

/**
 * The layout options of Street View panorama.
 */
public class StreetViewLayout {

    /**
     * Available positions.
     */
    public enum Position {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /**
     * Size is a percentage of the map size and defaults to 50, which splits the space evenly;
     * setSize does not check the range.
     */
    private int size = 50;
    /**
     * By default the panorama is placed on the right.
     */
    private Position position = Position.RIGHT;

    /**
     * Returns the position of Street View panorama.
     *
     * @return position of Street View panorama.
     */
    public Position getPosition() {
        return position;
    }

    /**
     * Sets the position of Street View panorama.
     *
     * @param position position of Street View panorama.
     */
    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Returns the size of the panorama in percent relative to the map size.
     *
     * @return size of the panorama in percent relative to the map size.
     */
    public int getSize() {
        return size;
    }

    /**
     * Set the size of the panorama in percent relative to the map size.
     *
     * @param size the size of the panorama in percent relative to the map size.
     */
    public void setSize(int size) {
        this.size = size;
    }

}
