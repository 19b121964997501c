package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * Identifiers used to specify the a style of the zoom control.
 */

public enum ZoomControlStyle {

    /**
     * The control should be displayed using the default behavior.
     */
    DEFAULT(0),

    /**
     * The zoom control will be displayed in large form.
     */
    LARGE(2),

    /**
     * The zoom control will be displayed in small form.
     */
    SMALL(1);

    private final int value;

    ZoomControlStyle(int value) {
        this.value = value;
    }

    /**
     * The match is by number, not by declaration order. LARGE is 2 although it is declared second,
     * and any other number gives null.
     */
    @Nullable
    static ZoomControlStyle fromValue(int value) {
        for (ZoomControlStyle style : ZoomControlStyle.values()) {
            if (style.value == value) {
                return style;
            }
        }
        return null;
    }

    final int getValue() {
        return value;
    }
}
