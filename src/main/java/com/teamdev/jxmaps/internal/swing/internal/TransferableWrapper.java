/*
 * Reads a drag-and-drop Transferable once, in the constructor, into four strings: URL, plain text,
 * HTML and custom data. Each stays empty when no matching flavor is offered. readTransferData
 * walks the flavors in the order the Transferable lists them, so a later matching flavor
 * overwrites an earlier one. The getters return the cached strings without touching the
 * Transferable again.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.internal.SystemInfo;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wrapper for {@link java.awt.datatransfer.Transferable} representing data of Drag&Drop.
 */

public class TransferableWrapper {

    private static final Logger LOGGER = Logging.getBrowserLogger();

    private final Transferable transferable;

    private String url;
    private String text;
    private String html;
    private String customData;

    public TransferableWrapper(Transferable transferable) {
        this.transferable = transferable;
        // Empty defaults let the getters return "" rather than null for kinds of data that no
        // flavor supplies.
        url = "";
        text = "";
        html = "";
        customData = "";

        readTransferData();
    }

    private void readTransferData() {
        // Records whether the most recent URL-class flavor failed to read; it drives the data:
        // fallback after the loop.
        boolean exceptionOnUrl = false;
        for (DataFlavor dataFlavor : transferable.getTransferDataFlavors()) {
            if (dataFlavor.getRepresentationClass().equals(String.class)) {
                try {
                    String mimeType = dataFlavor.getMimeType();

                    // getMimeType includes the parameters, so the semicolon only matches a type
                    // that is followed by parameters.
                    if (mimeType.contains("text/html;")) {
                        String htmlString = (String) transferable.getTransferData(dataFlavor);
                        // Code below is cropping some strange part that may come with HTML that
                        // has been copied on Windows.
                        if (SystemInfo.isWindows()) {
                            String startStr = "Version:";
                            String endStr = "<";
                            // For example "Version:0.9 ...<html>..." becomes "<html>...", while a
                            // header with no "<" at all leaves the HTML empty.
                            if (htmlString.startsWith(startStr)) {
                                int startIndex = htmlString.indexOf(endStr);
                                if (startIndex >= 0) {
                                    htmlString = htmlString.substring(startIndex);
                                } else {
                                    htmlString = "";
                                }
                            }
                        }
                        html = htmlString;
                    }
                    if (mimeType.contains("text/plain;")) {
                        text = (String) transferable.getTransferData(dataFlavor);
                    }
                    if (mimeType.contains("application/x-java-url")) {
                        url = (String) transferable.getTransferData(dataFlavor);
                    }
                    if (mimeType.contains("jxbrowser/chromium-custom")) {
                        customData = (String) transferable.getTransferData(dataFlavor);
                    }
                } catch (Exception e) {
                    // The failure is logged and the loop moves on; the affected field keeps its
                    // previous value.
                    LOGGER.log(Level.WARNING,
                            "An error has occurred during reading Drag&Drop data.",
                            e);
                }
            }
            if (dataFlavor.getRepresentationClass().equals(URL.class)) {
                // Reset for each URL flavor, so only the outcome of the last one counts.
                exceptionOnUrl = false;
                try {
                    url = transferable.getTransferData(dataFlavor).toString();
                } catch (Exception e) {
                    exceptionOnUrl = true;
                }
            }
        }
        // Fallback when the last URL flavor threw and no URL was read: plain text beginning with
        // "data:" is taken as the URL.
        if (url.isEmpty() && exceptionOnUrl && text != null && !text.isEmpty()) {
            if (text.startsWith("data:")) {
                url = text;
            }
        }
    }

    public String getURL() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getHTML() {
        return html;
    }

    public String getCustomData() {
        return customData;
    }
}
