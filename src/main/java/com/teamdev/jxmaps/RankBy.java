package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * Specifies an order in which to rank the result set for place search requests.
 */
public enum RankBy {

    /**
     * Ranks results by distance from the location.
     */
    DISTANCE("DISTANCE"),

    /**
     * Ranks results by prominence.
     */
    PROMINENCE("PROMINENCE");

    /**
     * The exact string exchanged with the JavaScript side.
     */
    private final String label;

    RankBy(String label) {
        this.label = label;
    }

    @Nullable
    static RankBy fromLabel(String label) {
        // Returns null for an unknown label or a null label, because equals(null) is false.
        for (RankBy rankBy : RankBy.values()) {
            if (rankBy.label.equals(label)) {
                return rankBy;
            }
        }
        return null;
    }

    final String getLabel() {
        return label;
    }

}
