package com.teamdev.jxmaps;

/**
 * Positions of controls on the map.
 */
public enum ControlPosition {

    /**
     * Controls will be positioned in the center of the bottom edge.
     */
    BOTTOM_CENTER(11),
    /**
     * Controls will be positioned in the bottom left corner.
     */
    BOTTOM_LEFT(10),
    /**
     * Controls will be positioned in the bottom right corner.
     */
    BOTTOM_RIGHT(12),

    /**
     * Controls will be positioned on the left edge, at the bottom.
     */
    LEFT_BOTTOM(6),
    /**
     * Controls will be positioned in the center of the left edge.
     */
    LEFT_CENTER(4),
    /**
     * Controls will be positioned on the left edge, at the top.
     */
    LEFT_TOP(5),

    /**
     * Controls will be positioned on the right edge, at the bottom.
     */
    RIGHT_BOTTOM(9),
    /**
     * Controls will be positioned in the center of the right edge.
     */
    RIGHT_CENTER(8),
    /**
     * Controls will be positioned on the right edge, at the top.
     */
    RIGHT_TOP(7),

    /**
     * Controls will be positioned in the center of the top edge.
     */
    TOP_CENTER(2),
    /**
     * Controls will be positioned in the top left corner.
     */
    TOP_LEFT(1),
    /**
     * Controls will be positioned in the top right corner.
     */
    TOP_RIGHT(3);

    /**
     * Each code is fixed explicitly and does not follow declaration order, so ordinal() cannot
     * stand in for it. For example, BOTTOM_CENTER is declared first but has code 11.
     */
    private final int value;

    ControlPosition(int value) {
        this.value = value;
    }

    /**
     * Reverse of getValue. Codes run from 1 to 12, so a value outside that set, such as 0 or 13,
     * yields null.
     */
    static ControlPosition fromValue(int value) {
        for (ControlPosition position : ControlPosition.values()) {
            if (position.value == value) {
                return position;
            }
        }
        return null;
    }

    final int getValue() {
        return value;
    }
}
