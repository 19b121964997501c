/*
 * Keeps an AWT image whose pixels a native library copies out of shared memory, so it can be drawn
 * on screen. updatePixels resizes the image when the memory's dimensions change and then copies
 * only the dirty rectangle into its int pixel array. getImage, getWidth, getHeight and
 * getDeviceScaleFactor read the state that the last accepted update set. These readers and
 * updatePixels synchronize on the instance, so size and image are never read halfway through an
 * update. The visible flag is not guarded by that lock.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.internal.ImageMemory;
import com.teamdev.jxmaps.internal.internal.SharedMemoryLibrary;
import com.teamdev.jxmaps.internal.internal.SystemInfo;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.nio.IntBuffer;

/**
 * This class allows to draw on the screen an image whose pixels are copied from a shared memory.
 *
 */
public class MemoryImage {

    private boolean visible;
    private BufferedImage image;
    private double deviceScaleFactor = 1;
    private final Dimension size = new Dimension();

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isInitialized() {
        return true;
    }

    public synchronized double getDeviceScaleFactor() {
        return deviceScaleFactor;
    }

    /**
     * Update the image pixels with pixels from the shared memory.
     *
     * @param memory with pixels
     * @param rectDirty to determine updated region
     */
    public synchronized void updatePixels(ImageMemory memory, Rectangle rectDirty) {
        // A dirty rectangle not fully inside the memory's bounds, e.g. x=0 and width=900 against
        // 800-pixel-wide memory, is dropped before any state changes, so the scale factor and size
        // keep their earlier values.
        final Rectangle rect = new Rectangle(memory.getWidth(), memory.getHeight());
        if (!rect.contains(rectDirty)) {
            return;
        }

        deviceScaleFactor = memory.getScaleFactor();
        size.setSize(memory.getWidth(), memory.getHeight());

        // The image is reallocated only when it is absent or its size differs, so repeated updates
        // at one size write into the same pixel array.
        if (image == null || image.getWidth() != size.width || image.getHeight() != size.height) {
            if (SystemInfo.isMac()) {
                GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                GraphicsDevice gs = ge.getDefaultScreenDevice();
                image = gs.getDefaultConfiguration().createCompatibleImage(size.width, size.height, BufferedImage.TRANSLUCENT);
            } else {
                image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
            }
        }

        final DataBufferInt buf = (DataBufferInt) image.getRaster().getDataBuffer();
        final IntBuffer pixels = IntBuffer.wrap(buf.getData());
        // Windows addresses the memory by process and memory handles, while other systems address
        // it by name.
        if (SystemInfo.isWindows()) {
            SharedMemoryLibrary.getInstance().updatePixels(memory.getProcessHandle(), memory.getMemoryHandle(), memory.getMemorySize(), rectDirty.x, rectDirty.y, rectDirty.width, rectDirty.height, 4, memory.getWidth(), memory.getHeight(), pixels.array());
        } else {
            SharedMemoryLibrary.getInstance().updatePixels(memory.getMemoryName(), memory.getMemorySize(), rectDirty.x, rectDirty.y, rectDirty.width, rectDirty.height, 4, memory.getWidth(), memory.getHeight(), pixels.array());
        }
    }

    /**
     * Get the image defined by shared memory.
     *
     * @return the image
     */
    public synchronized Image getImage() {
        return image;
    }

    public synchronized int getWidth() {
        return size.width;
    }

    public synchronized int getHeight() {
        return size.height;
    }

}
