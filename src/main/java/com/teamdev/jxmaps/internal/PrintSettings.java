/*
 * Mutable holder of the options for a print job: printer or PDF target, copies, orientation,
 * layout, paper, color, duplex, header and footer, and page ranges. Fields start at Java defaults,
 * so copies is 0, every flag is false and every reference is null until its setter runs. Only
 * three setters check their input: the printer name must be non-empty, copies must be positive and
 * ranges must be non-null. All others accept any value, null included. The class has no locking,
 * so concurrent writers need outside synchronization.
 */
package com.teamdev.jxmaps.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for {@link PrintJob}.
 */
public final class PrintSettings {

    private String printerName;
    private String pdfFilePath;
    /**
     * Stays 0 until setCopies is called, even though the setter itself accepts only values of 1 or
     * more.
     */
    private int copies;
    private boolean printBackgrounds;
    private boolean landscape;
    private PageLayout layout;
    private PaperSize paperSize;
    private ColorModel colorModel;
    private DuplexMode duplexMode;
    private boolean printToPdf;
    private boolean displayHeaderFooter;
    /**
     * Null until setRanges is called, and getRanges needs it to be non-null.
     */
    private List<PageRange> ranges;
    private boolean printSelectionOnly;

    public final boolean isPrintToPdf() {
        return printToPdf;
    }

    public final void setPrintToPdf(boolean printToPdf) {
        this.printToPdf = printToPdf;
    }

    public final String getPdfFilePath() {
        return pdfFilePath;
    }

    public final void setPdfFilePath(String pdfFilePath) {
        this.pdfFilePath = pdfFilePath;
    }

    public final String getPrinterName() {
        return printerName;
    }

    public final int getCopies() {
        return copies;
    }

    public final boolean isPrintBackgrounds() {
        return printBackgrounds;
    }

    public final boolean isLandscape() {
        return landscape;
    }

    public final void setPrinterName(String name) {
        // isEmpty checks length only, so a name made of spaces is accepted.
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException(
                "The 'printerName' parameter cannot be null or empty.");
        }
        this.printerName = name;
    }

    public final void setCopies(int value) {
        // 0 and negative counts are rejected; 1 is the smallest accepted value.
        if (value <= 0) {
            throw new IllegalArgumentException("The 'copies' parameter must be > 0");
        }
        this.copies = value;
    }

    public final void setPrintBackgrounds(boolean printBackgrounds) {
        this.printBackgrounds = printBackgrounds;
    }

    public final boolean isDisplayHeaderFooter() {
        return displayHeaderFooter;
    }

    public final void setDisplayHeaderFooter(boolean value) {
        this.displayHeaderFooter = value;
    }

    public final void setLandscape(boolean value) {
        this.landscape = value;
    }

    public final PageLayout getLayout() {
        return layout;
    }

    public final void setLayout(PageLayout value) {
        this.layout = value;
    }

    public final void setColorModel(ColorModel value) {
        this.colorModel = value;
    }

    public final DuplexMode getDuplexMode() {
        return duplexMode;
    }

    public final void setDuplexMode(DuplexMode value) {
        this.duplexMode = value;
    }

    public final ColorModel getColorModel() {
        return colorModel;
    }

    public final List<PageRange> getRanges() {
        // Copying a null list throws NullPointerException, so setRanges has to be called before
        // this.
        return new ArrayList<>(ranges);
    }

    /**
     * An empty list passes the check; only null is rejected.
     */
    public final void setRanges(List<PageRange> value) {
        if (value == null) {
            throw new IllegalArgumentException("The 'ranges' parameter cannot be null.");
        }
        // The caller's list is stored without a copy, so later changes to it show up in getRanges.
        this.ranges = value;
    }

    public final PaperSize getPaperSize() {
        return paperSize;
    }

    public final void setPaperSize(PaperSize value) {
        this.paperSize = value;
    }

    public final boolean isPrintSelectionOnly() {
        return printSelectionOnly;
    }

    public final void setPrintSelectionOnly(boolean value) {
        this.printSelectionOnly = value;
    }

}
