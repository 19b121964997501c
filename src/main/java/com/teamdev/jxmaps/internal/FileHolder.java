/*
 * Holder exposing a mutable File through a getter and setter pair.
 */
package com.teamdev.jxmaps.internal;

import java.io.File;

public interface FileHolder {
    File getFile();

    void setFile(File file);
}
