/*
 * Mirrors a block of shared memory, filled by another process, into a JavaFX image, copying only
 * the changed rectangle on each update. updatePixels resizes the image and int buffer when the
 * memory's size changes, has the native library read the rectangle into the buffer, then writes it
 * into the image. Every method locks this object, so readers see the state from before or after a
 * whole update.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.teamdev.jxmaps.internal.internal.ImageMemory;
import com.teamdev.jxmaps.internal.internal.SharedMemoryLibrary;
import com.teamdev.jxmaps.internal.internal.SystemInfo;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.nio.IntBuffer;

import javafx.scene.image.Image;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;

public class MemoryImage {

    private final Dimension size;

    private IntBuffer pixelBuffer;

    private WritableImage image;

    /**
     * Starts at 1.0 and is taken from the memory on each update that passes the bounds check.
     */
    private double deviceScaleFactor;

    private boolean visible;

    public MemoryImage() {
        deviceScaleFactor = 1.0;
        size = new Dimension();
    }

    public synchronized boolean isVisible() {
        return visible;
    }

    public synchronized void setVisible(boolean visible) {
        this.visible = visible;
    }

    public synchronized boolean isInitialized() {
        return image != null;
    }

    public synchronized double getDeviceScaleFactor() {
        return deviceScaleFactor;
    }

    public synchronized int getWidth() {
        return size.width;
    }

    public synchronized int getHeight() {
        return size.height;
    }

    public synchronized void updatePixels(ImageMemory memory, Rectangle updateBounds) {
        Rectangle bounds = new Rectangle(memory.getWidth(), memory.getHeight());
        // A rectangle reaching outside the memory, such as (700, 0, 200, 10) on an 800 by 600
        // block, is dropped with no change to any state.
        if (!bounds.contains(updateBounds)) {
            return;
        }
        deviceScaleFactor = memory.getDeviceScaleFactor();
        // A size change replaces the image and buffer with blank ones, so pixels outside this
        // rectangle stay empty until later updates cover them; 800 by 600 gives 480000 ints.
        if (memory.getWidth() != size.width || memory.getHeight() != size.height) {
            size.width = memory.getWidth();
            size.height = memory.getHeight();
            image = new WritableImage(size.width, size.height);
            pixelBuffer = IntBuffer.wrap(new int[size.width * size.height]);
        }
        // Windows finds the memory by its handle and owning process, other systems find it by
        // name.
        if (SystemInfo.isWindows()) {
            SharedMemoryLibrary.getInstance().updatePixels(
                    memory.getMemoryHandle(),
                    memory.getProcessHandle(),
                    memory.getMemorySize(),
                    updateBounds.x,
                    updateBounds.y,
                    updateBounds.width,
                    updateBounds.height,
                    4, // bytes per pixel
                    memory.getWidth(), // memory width
                    memory.getHeight(), // memory height
                    pixelBuffer.array());
        } else {
            SharedMemoryLibrary.getInstance().updatePixels(
                    memory.getMemoryName(),
                    memory.getMemorySize(),
                    updateBounds.x,
                    updateBounds.y,
                    updateBounds.width,
                    updateBounds.height,
                    4, // bytes per pixel
                    memory.getWidth(), // memory width
                    memory.getHeight(), // memory height
                    pixelBuffer.array());
        }
        PixelWriter pixelWriter = image.getPixelWriter();
        // Position of the rectangle's top-left pixel in the row-major buffer: width 800 and origin
        // (10, 20) give 800 * 20 + 10 = 16010, and each further row lies size.width entries on.
        int offset = size.width * (updateBounds.y) + updateBounds.x;
        pixelWriter.setPixels(updateBounds.x, updateBounds.y,
                updateBounds.width, updateBounds.height,
                PixelFormat.getIntArgbPreInstance(), pixelBuffer.array(), offset, size.width
        );
    }

    public synchronized Image getImage() {
        return image;
    }
}
