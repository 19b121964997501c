package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * The element types of a feature that a {@link MapTypeStyle} applies to.
 */
public enum MapTypeStyleElementType {
    /**
     * Apply the rule to all elements of the specified feature.
     */
    ALL("all"),
    /**
     * Apply the rule to the feature's geometry.
     */
    GEOMETRY("geometry"),
    /**
     * Apply the rule to the fill of the feature's geometry.
     */
    GEOMETRY_FILL("geometry.fill"),
    /**
     * Apply the rule to the stroke of the feature's geometry.
     */
    GEOMETRY_STROKE("geometry.stroke"),
    /**
     * Apply the rule to the feature's labels.
     */
    LABELS("labels"),
    /**
     * Apply the rule to icons within the feature's labels.
     */
    LABELS_ICON("labels.icon"),
    /**
     * Apply the rule to the text in the feature's label.
     */
    LABELS_TEXT("labels.text"),
    /**
     * Apply the rule to the fill of the text in the feature's labels.
     */
    LABELS_TEXT_FILL("labels.text.fill"),
    /**
     * Apply the rule to the stroke of the text in the feature's labels.
     */
    LABELS_TEXT_STROKE("labels.text.stroke");

    /**
     * The string form used on the JS side; fromValue matches against it.
     */
    private final String value;

    MapTypeStyleElementType(String value) {
        this.value = value;
    }

    final String getValue() {
        return value;
    }

    /**
     * Reverse of getValue. Matching is exact, and an unknown, empty or null string yields null.
     */
    @Nullable
    static MapTypeStyleElementType fromValue(String value) {
        for (MapTypeStyleElementType type : MapTypeStyleElementType.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
