/*
 * Callback that returns a boolean to accept or refuse a FileHolder.
 */
package com.teamdev.jxmaps.internal;

public interface DownloadHandler {
    boolean accept(FileHolder fh);
}
