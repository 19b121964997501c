package com.teamdev.jxmaps.internal;

/**
 * Each constant carries a fixed int code. The codes run from 0 to 20 without gaps and must stay
 * unique, because fromValue returns the first match.
 */
public enum ColorModel {
    /**
     * Unknown color model.
     */
    UNKNOWN_COLOR_MODEL(0),

    /**
     * Grayscale color model.
     */
    GRAY(1),

    COLOR(2),

    /**
     * Color model CMYK
     */
    CMYK(3),

    /**
     * Color model CMY
     */
    CMY(4),

    /**
     * Color model KCMY
     */
    KCMY(5),

    /**
     * Color model CMY_K
     */
    CMY_K(6),

    /**
     * Black only
     */
    BLACK(7),

    /**
     * Grayscale color model
     */
    GRAYSCALE(8),

    /**
     * Color model RGB
     */
    RGB(9),

    /**
     * RGB16 color model
     */
    RGB16(10),

    /**
     * RGBA color model
     */
    RGBA(11),

    COLORMODE_COLOR(12),

    COLORMODE_MONOCHROME(13),

    HP_COLOR_COLOR(14),

    HP_COLOR_BLACK(15),

    PRINTOUTMODE_NORMAL(16),

    PRINTOUTMODE_NORMAL_GRAY(17),

    PROCESSCOLORMODEL_CMYK(18),

    PROCESSCOLORMODEL_GREYSCALE(19),

    PROCESSCOLORMODEL_RGB(20);

    private final int value;

    ColorModel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Linear scan over values(). An unknown code such as 21 throws IllegalArgumentException rather
     * than returning UNKNOWN_COLOR_MODEL.
     */
    public static ColorModel fromValue(int value) {
        for (ColorModel colorModel : ColorModel.values()) {
            if (colorModel.value == value) {
                return colorModel;
            }
        }
        throw new IllegalArgumentException("Unsupported value: " + value);
    }
}
