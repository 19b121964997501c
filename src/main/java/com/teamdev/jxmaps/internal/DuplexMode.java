/*
 * Duplex modes, each with an integer code from -1 for UNKNOWN up to 2.
 */
package com.teamdev.jxmaps.internal;

public enum DuplexMode {
    /**
     * Unknown duplex mode.
     */
    UNKNOWN(-1),

    /**
     * Simplex mode.
     */
    SIMPLEX(0),

    /**
     * Long edge duplex mode.
     */
    LONG_EDGE(1),

    /**
     * Short edge duplex mode.
     */
    SHORT_EDGE(2);

    private final int value;

    DuplexMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Linear scan over values(); a code with no constant, such as 3, throws
     * IllegalArgumentException rather than mapping to UNKNOWN.
     */
    public static DuplexMode fromValue(int value) {
        for (DuplexMode duplexMode : DuplexMode.values()) {
            if (duplexMode.value == value) {
                return duplexMode;
            }
        }
        throw new IllegalArgumentException("Unsupported value: " + value);
    }
}
