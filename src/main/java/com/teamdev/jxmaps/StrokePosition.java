package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * StrokePosition defines position of the stroke for polygons.
 */
public enum StrokePosition {

    /**
     * The stroke is centered on the polygon path, with half the stroke
     * inside the polygon and half the stroke outside the polygon.
     */
    CENTER("CENTER"),
    /**
     * The stroke is inside the polygon.
     */
    INSIDE("INSIDE"),
    /**
     * The stroke is outside the polygon.
     */
    OUTSIDE("OUTSIDE");

    private final String value;

    StrokePosition(String value) {
        this.value = value;
    }

    /**
     * Each value string equals the name of its constant.
     */
    final String getValue() {
        return value;
    }

    /**
     * This returns null for an unknown string or for null input and never throws.
     */
    @Nullable
    static StrokePosition fromValue(String value) {
        for (StrokePosition type : StrokePosition.values()) {
            if (type.value.equals(value)) return type;
        }
        return null;
    }

}
