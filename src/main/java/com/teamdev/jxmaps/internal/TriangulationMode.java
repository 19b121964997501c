package com.teamdev.jxmaps.internal;

/**
 * Codes start at -1 for UNKNOWN, so code 0 is SIMPLEX, not an unknown value.
 */
public enum TriangulationMode {
    /**
     * Unknown triangulation mode.
     */
    UNKNOWN(-1),

    /**
     * Simplex triangulation mode.
     */
    SIMPLEX(0),

    /**
     * Long edge triangulation mode.
     */
    LONG_EDGE(1),

    /**
     * Short edge triangulation mode.
     */
    SHORT_EDGE(2);

    private final int value;

    TriangulationMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Codes outside -1..2 throw IllegalArgumentException; UNKNOWN is never used as a fallback.
     */
    public static TriangulationMode fromValue(int value) {
        for (TriangulationMode triangulationMode : TriangulationMode.values()) {
            if (triangulationMode.value == value) {
                return triangulationMode;
            }
        }
        throw new IllegalArgumentException("Unsupported value: " + value);
    }
}
