/*
 * Pairs each scale control style with its integer code and converts in both directions.
 */
package com.teamdev.jxmaps;

import javax.annotation.Nullable;

public enum ScaleControlStyle {

    DEFAULT(0);

    @SuppressWarnings("NullableProblems")
    @Nullable
    static ScaleControlStyle fromCode(int code) {
        for (ScaleControlStyle next : values()) {
            if (next.code == code) {
                return next;
            }
        }
        // Reached when no constant carries the code, so for example code 1 returns null.
        return null;
    }

    private final int code;

    ScaleControlStyle(int code) {
        this.code = code;
    }

    final int getCode() {
        return code;
    }

}
