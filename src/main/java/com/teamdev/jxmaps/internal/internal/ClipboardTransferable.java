/*
 * Turns the payload of a drag into an AWT Transferable. The constructor maps each non-empty part
 * of DragData to one or more DataFlavors in a map, and all three Transferable methods answer from
 * that map alone. The set of flavors is fixed once the constructor finishes.
 */
package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.Logging;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ClipboardTransferable implements Transferable {
    private static final Logger logger = Logging.getBrowserLogger();
    /**
     * MIME type of DataFlavor.stringFlavor. Text is also registered under it so that a consumer
     * asking for stringFlavor finds the text.
     */
    private static final String plainTextMimeType = DataFlavor.stringFlavor.getMimeType();
    private final Map<DataFlavor, Object> dataByFlavor = new HashMap();

    public ClipboardTransferable(DragData dragData) {
        String url = dragData.getUrl();
        String text = dragData.getText();
        String html = dragData.getHtml();
        String customData = dragData.getCustomData();
        // All four getters must return non-null, since isEmpty on a null throws
        // NullPointerException here. An empty part adds no flavor, so an all-empty DragData yields
        // a Transferable with no flavors.
        if (!url.isEmpty()) {
            this.addFlavor("application/x-java-url; class=java.lang.String; charset=Unicode", url);
        }

        if (!html.isEmpty()) {
            this.addFlavor("text/html; class=java.lang.String; charset=Unicode", html);
        }

        if (!text.isEmpty()) {
            this.addFlavor("text/plain; class=java.lang.String; charset=Unicode", text);
            // Plain text is stored under two flavors that hold the same string.
            this.addFlavor(plainTextMimeType, text);
        }

        if (!customData.isEmpty()) {
            this.addFlavor("jxbrowser/chromium-custom; class=java.lang.String; charset=Unicode", customData);
        }

    }

    private void addFlavor(String mimeType, Object data) {
        try {
            // The DataFlavor constructor throws, for example ClassNotFoundException when the
            // representation class in the MIME type can't be loaded. Such a failure is logged and
            // leaves that flavor out without affecting the others.
            this.dataByFlavor.put(new DataFlavor(mimeType), data);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Failed to export data with mime-type: " + mimeType, e);
        }

    }

    @Override
    public final DataFlavor[] getTransferDataFlavors() {
        Set set;
        // The array follows HashMap iteration order, not the order in which flavors were added.
        return (DataFlavor[])(set = this.dataByFlavor.keySet()).toArray(new DataFlavor[set.size()]);
    }

    @Override
    public final boolean isDataFlavorSupported(DataFlavor flavor) {
        return this.dataByFlavor.keySet().contains(flavor);
    }

    @Override
    public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        // An unknown flavor throws as Transferable requires, rather than returning null.
        if (!this.dataByFlavor.keySet().contains(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        } else {
            return this.dataByFlavor.get(flavor);
        }
    }
}
