package com.teamdev.jxmaps.internal.internal;

import java.awt.Dimension;

/**
 * Describes the shared memory holding a painted frame of the browser: the owning process and
 * memory handles (Windows), or the memory name (other platforms), its size, and the frame size.
 */
public final class ImageMemory {

    private final long processHandle;
    private final long memoryHandle;
    private final int memorySize;
    private final Dimension size;
    private final String memoryName;
    private final double scaleFactor;

    public ImageMemory(long processHandle, long memoryHandle, int memorySize, Dimension size,
                       String memoryName, double scaleFactor) {
        this.processHandle = processHandle;
        this.memoryHandle = memoryHandle;
        this.memorySize = memorySize;
        this.size = size;
        this.memoryName = memoryName;
        this.scaleFactor = scaleFactor;
    }

    public final long getProcessHandle() {
        return processHandle;
    }

    public final long getMemoryHandle() {
        return memoryHandle;
    }

    public final int getMemorySize() {
        return memorySize;
    }

    public final String getMemoryName() {
        return memoryName;
    }

    public final int getWidth() {
        return size.width;
    }

    public final int getHeight() {
        return size.height;
    }

    public final double getScaleFactor() {
        return scaleFactor;
    }

    public final double getDeviceScaleFactor() {
        return scaleFactor;
    }
}
