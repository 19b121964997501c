package com.teamdev.jxmaps.internal;

public interface FileFilter2 {
    /**
     * Returns true when the file held by the given holder is accepted.
     */
    boolean accept(FileHolder fh);
}
