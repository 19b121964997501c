package com.teamdev.jxmaps;

/**
 * This enum lists the available animations for a marker.
 */
public enum Animation {
    /**
     * Marker bouncing until the animation is stopped.
     */
    BOUNCE("BOUNCE"),
    /**
     * Marker falling from the top of the map.
     */
    DROP("DROP");

    /**
     * The string form of each constant; fromValue matches against it.
     */
    private final String value;

    Animation(String value) {
        this.value = value;
    }

    final String getValue() {
        return value;
    }

    /**
     * Reverse of getValue. Matching is exact and case-sensitive, and an unknown or null string
     * yields null rather than an exception.
     */
    static Animation fromValue(String value) {
        for (Animation animation : Animation.values()) {
            if (animation.value.equals(value)) {
                return animation;
            }
        }
        return null;
    }
}
