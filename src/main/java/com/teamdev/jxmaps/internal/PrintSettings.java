package com.teamdev.jxmaps.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for {@link PrintJob}.
 */
public final class PrintSettings {

    private String printerName;
    private String jobTitle;
    /**
     * Stays 0 until setCopies is called, even though the setter never accepts 0. Other unset
     * fields keep Java defaults: null objects and false flags.
     */
    private int copies;
    private boolean collated;
    private boolean grayscale;
    private PageLayout layout;
    private PaperSize paperSize;
    private ColorModel margins;
    private DuplexMode paperTray;
    private boolean printBackground;
    private boolean doubleSided;
    /**
     * Null until setRanges is called; call setRanges before getRanges, because copying a null list
     * throws NullPointerException.
     */
    private List<PageRange> ranges;
    private boolean fitToPage;

    public final boolean isPrintBackground() {
        return printBackground;
    }

    public final void setPrintBackground(boolean printBackground) {
        this.printBackground = printBackground;
    }

    public final String getJobTitle() {
        return jobTitle;
    }

    public final void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public final String getPrinterName() {
        return printerName;
    }

    public final int getCopies() {
        return copies;
    }

    public final boolean isCollated() {
        return collated;
    }

    public final boolean isGrayscale() {
        return grayscale;
    }

    /**
     * Rejects null and "", but a name of only spaces is accepted.
     */
    public final void setPrinterName(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException(
                "The 'printerName' parameter cannot be null or empty.");
        }
        this.printerName = name;
    }

    public final void setCopies(int value) {
        // At least one copy is required; zero and negative counts throw.
        if (value <= 0) {
            throw new IllegalArgumentException("The 'copies' parameter must be > 0");
        }
        this.copies = value;
    }

    public final void setCollated(boolean collate) {
        this.collated = collate;
    }

    public final boolean isDoubleSided() {
        return doubleSided;
    }

    public final void setDoubleSided(boolean value) {
        this.doubleSided = value;
    }

    public final void setGrayscale(boolean value) {
        this.grayscale = value;
    }

    public final PageLayout getLayout() {
        return layout;
    }

    public final void setLayout(PageLayout value) {
        this.layout = value;
    }

    public final void setMargins(ColorModel value) {
        this.margins = value;
    }

    public final DuplexMode getPaperTray() {
        return paperTray;
    }

    public final void setPaperTray(DuplexMode value) {
        this.paperTray = value;
    }

    public final ColorModel getMargins() {
        return margins;
    }

    public final List<PageRange> getRanges() {
        // Returns a copy, so callers cannot change the stored ranges through it.
        return new ArrayList<>(ranges);
    }

    public final void setRanges(List<PageRange> value) {
        // Null throws, but an empty list is accepted. The list is stored as given, so later
        // changes the caller makes to it show through here.
        if (value == null) {
            throw new IllegalArgumentException("The 'ranges' parameter cannot be null.");
        }
        this.ranges = value;
    }

    public final PaperSize getPaperSize() {
        return paperSize;
    }

    public final void setPaperSize(PaperSize value) {
        this.paperSize = value;
    }

    public final boolean isFitToPage() {
        return fitToPage;
    }

    public final void setFitToPage(boolean value) {
        this.fitToPage = value;
    }

}
