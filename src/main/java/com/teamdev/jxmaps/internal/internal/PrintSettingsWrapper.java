package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.ColorModel;
import com.teamdev.jxmaps.internal.DuplexMode;
import com.teamdev.jxmaps.internal.PageLayout;
import com.teamdev.jxmaps.internal.PageRange;
import com.teamdev.jxmaps.internal.PaperSize;
import com.teamdev.jxmaps.internal.PrintSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the print settings and exposes them through
 * print dialog style accessors.
 */
public final class PrintSettingsWrapper {

    /**
     * Print/Cancel button click actions.
     */
    public enum PrintDialogAction {
        PRINT,
        CANCEL
    }

    private final PrintSettings settings;
    private PrintDialogAction dialogAction;

    public PrintSettingsWrapper(PrintSettings settings) {
        this.settings = settings;
    }

    public final void setHeaderFooter(boolean headerFooter) {
        settings.setDisplayHeaderFooter(headerFooter);
    }

    public final boolean isHeaderFooter() {
        return settings.isDisplayHeaderFooter();
    }

    public final void setBackgroundGraphics(boolean backgroundGraphics) {
        settings.setPrintBackgrounds(backgroundGraphics);
    }

    public final boolean isBackgroundGraphics() {
        return settings.isPrintBackgrounds();
    }

    public final void setSelectionOnly(boolean selectionOnly) {
        settings.setPrintSelectionOnly(selectionOnly);
    }

    /**
     * When enabled, the edge is picked from the landscape flag: SHORT_EDGE if it is set, otherwise
     * LONG_EDGE. When disabled, the duplex mode is set to SIMPLEX.
     */
    public final void setDuplex(boolean duplex) {
        if (duplex) {
            settings.setDuplexMode(
                settings.isLandscape() 
                    ? DuplexMode.SHORT_EDGE 
                    : DuplexMode.LONG_EDGE);
            return;
        }
        settings.setDuplexMode(DuplexMode.SIMPLEX);
    }

    public final boolean isShortEdge() {
        return settings
            .getDuplexMode() == DuplexMode.SHORT_EDGE;
    }

    public final boolean isDuplex() {
        DuplexMode mode = settings.getDuplexMode();
        return mode == DuplexMode.SHORT_EDGE || mode == DuplexMode.LONG_EDGE;
    }

    /**
     * The match is exact and case-sensitive. A null name is not a match and is passed to
     * setPrinterName unchanged.
     */
    public final void setPrinterName(String printerName) {
        // "Save as PDF" is handled by a flag instead of a printer name
        boolean savesAsPdf;
        // In this case the stored printer name is left as it was.
        if (savesAsPdf = "Save as PDF".equals(printerName)) {
            settings.setPrintToPdf(savesAsPdf);
            return;
        }
        // A printer chosen after "Save as PDF" prints on it again.
        settings.setPrintToPdf(false);
        settings.setPrinterName(printerName);
    }

    public final void setPdfFilePath(String pdfFilePath) {
        settings.setPdfFilePath(pdfFilePath);
    }

    public final String getPrinterName() {
        return settings.getPrinterName();
    }

    public final boolean isPrintToPdf() {
        return settings.isPrintToPdf();
    }

    /**
     * The landscape flag is stored first. If duplex is already on, it is re-applied so the edge
     * follows the new flag. For example, LONG_EDGE with the flag now true becomes SHORT_EDGE.
     * SIMPLEX stays SIMPLEX.
     */
    public final void setLandscape(boolean landscape) {
        settings.setLandscape(landscape);
        setDuplex(isDuplex());
    }

    public final boolean isLandscape() {
        return settings.isLandscape();
    }

    /**
     * Only COLOR makes isColor return true. False always stores BLACK.
     */
    public final void setColor(boolean color) {
        settings.setColorModel(color 
            ? ColorModel.COLOR 
            : ColorModel.BLACK);
    }

    public final void setPaperSize(PaperSize paperSize) {
        settings.setPaperSize(paperSize);
    }

    public final PaperSize getPaperSize() {
        return settings.getPaperSize();
    }

    public final void setCopies(int copies) {
        settings.setCopies(copies);
    }

    public final int getCopies() {
        return settings.getCopies();
    }

    public final boolean isColor() {
        return settings.getColorModel() == ColorModel.COLOR;
    }

    /**
     * Margins count as set while any layout is stored. clearMargins resets the layout to null.
     */
    public final boolean hasMargins() {
        return settings.getLayout() != null;
    }

    /**
     * Values go to PageLayout as two zeros followed by top, left, right, bottom. This order
     * differs from the parameter order, so keep it in step if either signature changes.
     */
    public final void setMargins(int top, int right, int bottom, int left) {
        settings.setLayout(new PageLayout(0, 0, top, left, right, bottom));
    }

    public final void clearMargins(PageLayout layout) {
        settings.setLayout(null);
    }

    public final PageLayout getMargins() {
        return settings.getLayout();
    }

    public final void clearPageRanges() {
        settings.setRanges(new ArrayList());
    }

    public final boolean isPageRangesEmpty() {
        return settings.getRanges().isEmpty();
    }

    /**
     * Dialog pages are 1-based and inclusive, while PageRange is 0-based. For example, pages 2..5
     * become PageRange(1, 4). The new single range replaces any existing ranges. When to < from,
     * the ranges are left untouched.
     */
    public final void setPageRange(int from, int to) {
        if (to >= from) {
            ArrayList<PageRange> ranges;
            (ranges = new ArrayList<>()).add(new PageRange(from - 1, to - 1));
            settings.setRanges(ranges);
        }
    }

    /**
     * Returns null when no ranges are set. Otherwise only the first of possibly several ranges is
     * returned.
     */
    public final PageRange getFirstPageRange() {
        List<PageRange> ranges;
        if (!(ranges = settings.getRanges()).isEmpty())
            return ranges.get(0);
        return null;
    }

    /**
     * Sets the action the user chose in the print dialog.
     */
    public final void setDialogAction(PrintDialogAction printDialogAction) {
        this.dialogAction = printDialogAction;
    }

    /**
     * Returns dialog action user made or
     * {@code null} if it's not interacted with user.
     */
    public final PrintDialogAction getDialogAction() {
        return dialogAction;
    }
}
