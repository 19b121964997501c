/*
 * Lists named paper sizes and stores each one as integer width and height in micrometers. Each
 * constant passes its dimensions in inches or millimeters together with a multiplier. One of two
 * constructors converts them, rounding to the nearest micrometer. The int constructor is picked
 * when both dimensions are int literals, and the float constructor when either one is a float.
 * Getters expose the converted values, and copyValues hands out a modifiable array of all
 * constants.
 */
package com.teamdev.jxmaps.internal;

/**
 * This class represents paper sizes. Width and height are stored in micrometers:
 * inch-based sizes use a multiplier of 25400, millimeter-based sizes use 1000.
 */
public enum PaperSize {

    /**
     * Zero dimensions give a 0 by 0 size whatever the multiplier.
     */
    DEFAULT(0, 0, 25400),

    /**
     * North American sizes are given in inches, so 25400 turns each inch into micrometers;
     * NA_LETTER gives 8.5 × 25400 = 215900 by 11 × 25400 = 279400.
     */
    NA_INDEX_3X5(3, 5, 25400),
    NA_PERSONAL(3.625f, 6.5f, 25400),
    NA_MONARCH(3.875f, 7.5f, 25400),
    NA_NUMBER_9(3.875f, 8.875f, 25400),
    NA_INDEX_4X6(4, 6, 25400),
    NA_NUMBER_10(4.125f, 9.5f, 25400),
    NA_A2(4.375f, 5.75f, 25400),
    NA_NUMBER_11(4.5f, 10.375f, 25400),
    /**
     * A single float argument selects the float constructor, and 11 is widened to float.
     */
    NA_NUMBER_12(4.75f, 11, 25400),
    NA_5X7(5, 7, 25400),
    NA_INDEX_5X8(5, 8, 25400),
    NA_NUMBER_14(5, 11.5f, 25400),
    NA_INVOICE(5.5f, 8.5f, 25400),
    NA_INDEX_4X6_EXT(6, 8, 25400),
    NA_6X9(6, 9, 25400),
    NA_C5(6.5f, 9.5f, 25400),
    NA_7X9(7, 9, 25400),
    NA_EXECUTIVE(7.25f, 10.5f, 25400),
    NA_GOVT_LETTER(8, 10, 25400),
    NA_GOVT_LEGAL(8, 13, 25400),

    NA_QUARTO(8.5f, 10.83f, 25400),
    NA_LETTER(8.5f, 11, 25400),
    NA_FANFOLD_EUR(8.5f, 12, 25400),
    NA_LETTER_PLUS(8.5f, 12.69f, 25400),
    NA_FOOLSCAP(8.5f, 13, 25400),
    NA_LEGAL(8.5f, 14, 25400),
    NA_SUPER_A(8.94f, 14, 25400),
    NA_9X11(9, 11, 25400),
    NA_ARCH_A(9, 12, 25400),
    NA_LETTER_EXTRA(9.5f, 12, 25400),
    NA_LEGAL_EXTRA(9.5f, 15, 25400),

    NA_10X11(10, 11, 25400),
    NA_10X13(10, 13, 25400),
    NA_10X14(10, 14, 25400),
    NA_10X15(10, 15, 25400),
    NA_11X12(11, 12, 25400),
    NA_EDP(11, 14, 25400),
    NA_FANFOLD_US(11.0f, 14.875f, 25400),
    NA_11X15(11, 15, 25400),
    NA_LEDGER(11, 17, 25400),
    NA_EUR_EDP(12, 14, 25400),
    NA_ARCH_B(12, 18, 25400),
    NA_12X19(12, 19, 25400),
    NA_B_PLUS(12, 19.17f, 25400),
    NA_SUPER_B(13, 19, 25400),
    NA_C(17, 22, 25400),
    NA_ARCH_C(18, 24, 25400),
    NA_D(22, 34, 25400),
    NA_ARCH_D(24, 36, 25400),
    NA_ASME_F(28, 40, 25400),
    NA_WIDE_FORMAT(30, 42, 25400),
    NA_E(34, 44, 25400),
    NA_ARCH_E(36, 48, 25400),
    NA_F(44, 68, 25400),

    ROC_16K(7.75f, 10.75f, 25400),
    ROC_8K(10.75f, 15.5f, 25400),

    /**
     * Millimeter-based sizes use 1000. Declaration order fixes ordinal() and the values() order;
     * within groups it is not sorted by size, since PRC_8 comes before PRC_6.
     */
    PRC_32K(97, 151, 1000),
    PRC_1(102, 165, 1000),
    PRC_2(102, 176, 1000),
    PRC_4(110, 208, 1000),
    PRC_5(110, 220, 1000),
    PRC_8(120, 309, 1000),
    PRC_6(120, 230, 1000),
    PRC_3(125, 176, 1000),
    PRC_16K(146, 215, 1000),
    PRC_7(160, 230, 1000),
    OM_JUURO_KU_KAI(198, 275, 1000),
    OM_PA_KAI(267, 389, 1000),
    OM_DAI_PA_KAI(275, 395, 1000),
    PRC_10(324, 458, 1000),

    ISO_A10(26, 37, 1000),
    ISO_A9(37, 52, 1000),
    ISO_A8(52, 74, 1000),
    ISO_A7(74, 105, 1000),
    ISO_A6(105, 148, 1000),
    ISO_A5(148, 210, 1000),
    ISO_A5_EXTRA(174, 235, 1000),
    /**
     * ISO_A4 converts to 210000 by 297000 micrometers.
     */
    ISO_A4(210, 297, 1000),
    ISO_A4_TAB(225, 297, 1000),
    ISO_A4_EXTRA(235, 322, 1000),
    ISO_A3(297, 420, 1000),

    ISO_A4X3(297, 630, 1000),
    ISO_A4X4(297, 841, 1000),
    ISO_A4X5(297, 1051, 1000),
    ISO_A4X6(297, 1261, 1000),
    ISO_A4X7(297, 1471, 1000),
    ISO_A4X8(297, 1682, 1000),
    ISO_A4X9(297, 1892, 1000),

    ISO_A3_EXTRA(322, 445, 1000),
    ISO_A2(420, 594, 1000),
    ISO_A3X3(420, 891, 1000),
    ISO_A3X4(420, 1189, 1000),
    ISO_A3X5(420, 1486, 1000),
    ISO_A3X6(420, 1783, 1000),
    ISO_A3X7(420, 2080, 1000),
    ISO_A1(594, 841, 1000),
    ISO_A2X3(594, 1261, 1000),
    ISO_A2X4(594, 1682, 1000),
    ISO_A2X5(594, 2102, 1000),
    ISO_A0(841, 1189, 1000),
    ISO_A1X3(841, 1783, 1000),
    ISO_A1X4(841, 2378, 1000),
    ISO_2A0(1189, 1682, 1000),
    ISO_A0X3(1189, 2523, 1000),

    ISO_B10(31, 44, 1000),
    ISO_B9(44, 62, 1000),
    ISO_B8(62, 88, 1000),
    ISO_B7(88, 125, 1000),
    ISO_B6(125, 176, 1000),
    ISO_B6C4(125, 324, 1000),
    ISO_B5(176, 250, 1000),
    ISO_B5_EXTRA(201, 276, 1000),
    ISO_B4(250, 353, 1000),
    ISO_B3(353, 500, 1000),
    ISO_B2(500, 707, 1000),
    ISO_B1(707, 1000, 1000),
    ISO_B0(1000, 1414, 1000),

    ISO_C10(28, 40, 1000),
    ISO_C9(40, 57, 1000),
    ISO_C8(57, 81, 1000),
    ISO_C7(81, 114, 1000),
    ISO_C7C6(81, 162, 1000),
    ISO_C6(114, 162, 1000),
    ISO_C6C5(114, 229, 1000),
    ISO_C5(162, 229, 1000),
    ISO_C4(229, 324, 1000),
    ISO_C3(324, 458, 1000),
    ISO_C2(458, 648, 1000),
    ISO_C1(648, 917, 1000),
    ISO_C0(917, 1297, 1000),

    /**
     * Dimensions are not unique: ISO_DL and PRC_5 are both 110 by 220, and ISO_C6C5 matches
     * OM_POSTFIX, so a size cannot be mapped back to a single constant.
     */
    ISO_DL(110, 220, 1000),

    ISO_RA2(430, 610, 1000),
    ISO_SRA2(450, 640, 1000),
    ISO_RA1(610, 860, 1000),
    ISO_SRA1(640, 900, 1000),
    ISO_RA0(860, 1220, 1000),
    ISO_SRA0(900, 1280, 1000),

    JIS_B10(32, 45, 1000),
    JIS_B9(45, 64, 1000),
    JIS_B8(64, 91, 1000),
    JIS_B7(91, 128, 1000),
    JIS_B6(128, 182, 1000),
    JIS_B5(182, 257, 1000),
    JIS_B4(257, 364, 1000),
    JIS_B3(364, 515, 1000),
    JIS_B2(515, 728, 1000),
    JIS_B1(728, 1030, 1000),
    JIS_B0(1030, 1456, 1000),

    JIS_EXEC(216, 330, 1000),
    JPN_CHOU4(90, 205, 1000),
    JPN_HAGAKI(100, 148, 1000),
    JPN_YOU4(105, 235, 1000),
    JPN_CHOU2(111.1f, 146, 1000),
    JPN_CHOU3(120, 235, 1000),
    JPN_OUFUKU(148, 200, 1000),
    JPN_KAHU(240, 322.1f, 1000),
    JPN_KAKU2(240, 332, 1000),

    OM_SMALL_PHOTO(100, 150, 1000),
    OM_ITALIAN(110, 230, 1000),
    OM_POSTFIX(114, 229, 1000),
    OM_LARGE_PHOTO(200, 300, 1000),
    OM_FOLIO(210, 330, 1000),
    OM_FOLIO_SP(215, 315, 1000),
    OM_INVITE(220, 220, 1000);

    /**
     * Stored in micrometers after conversion, with width first, as each constant declares it.
     */
    private final int width;
    private final int height;

    /**
     * The int product is exact, and the largest product here stays far below the int range; adding
     * 0.5 and truncating leaves it unchanged.
     */
    PaperSize(int width, int height, int multiplier) {
        this.width = (int) (width * multiplier + 0.5);
        this.height = (int) (height * multiplier + 0.5);
    }

    /**
     * Float products can land just below a whole number, for example 111099.99; adding 0.5 before
     * truncating rounds it to 111100 instead of cutting it to 111099. This rounds correctly only
     * for non-negative values.
     */
    PaperSize(float width, float height, int multiplier) {
        this.width = (int) (width * multiplier + 0.5);
        this.height = (int) (height * multiplier + 0.5);
    }

    /**
     * Returns a fresh array each call, so callers may reorder or overwrite its entries without
     * affecting other callers.
     */
    public static PaperSize[] copyValues() {
        return values().clone();
    }

    /**
     * Micrometers; for example, 210000 for ISO_A4.
     */
    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
