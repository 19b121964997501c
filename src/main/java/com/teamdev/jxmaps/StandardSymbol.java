/*
 * Gives each predefined symbol path an integer value that does not follow declaration order, so
 * use getValue rather than ordinal().
 */
package com.teamdev.jxmaps;

/**
 * Predefined symbol paths.
 */
public enum StandardSymbol {

    BACKWARD_CLOSED_ARROW(3), BACKWARD_OPEN_ARROW(4), CIRCLE(0), FORWARD_CLOSED_ARROW(1),
    FORWARD_OPEN_ARROW(2);

    private final int value;

    StandardSymbol(int value) {
        this.value = value;
    }

    final int getValue() {
        return value;
    }

}
