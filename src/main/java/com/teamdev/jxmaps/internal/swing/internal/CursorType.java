/*
 * Converts a numeric cursor code and, for custom cursors, a raw BGRA bitmap into an AWT Cursor.
 * toJavaCursor treats the code as an index into the enum constants. TypeCustom builds an image
 * sized for the toolkit's best cursor size. Every other constant is resolved by loadCursor through
 * a properties resource that the static initializer reads once, when the class loads. That
 * resource maps a constant's name to an image file plus hotspot, or to a predefined Cursor field;
 * when neither applies or loading fails, the default cursor is returned.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.internal.SystemInfo;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * Constant order matters: toJavaCursor picks a constant by its ordinal, so inserting or reordering
 * constants changes which cursor each incoming code maps to.
 */
public enum CursorType {
    TypePointer,
    TypeCross,
    TypeHand,
    TypeIBeam,
    TypeWait,
    TypeHelp,
    TypeEastResize,
    TypeNorthResize,
    TypeNorthEastResize,
    TypeNorthWestResize,
    TypeSouthResize,
    TypeSouthEastResize,
    TypeSouthWestResize,
    TypeWestResize,
    TypeNorthSouthResize,
    TypeEastWestResize,
    TypeNorthEastSouthWestResize,
    TypeNorthWestSouthEastResize,
    TypeColumnResize,
    TypeRowResize,
    TypeMiddlePanning,
    TypeEastPanning,
    TypeNorthPanning,
    TypeNorthEastPanning,
    TypeNorthWestPanning,
    TypeSouthPanning,
    TypeSouthEastPanning,
    TypeSouthWestPanning,
    TypeWestPanning,
    TypeMove,
    TypeVerticalText,
    TypeCell,
    TypeContextMenu,
    TypeAlias,
    TypeProgress,
    TypeNoDrop,
    TypeCopy,
    TypeNone,
    TypeNotAllowed,
    TypeZoomIn,
    TypeZoomOut,
    TypeGrab,
    TypeGrabbing,
    TypeCustom;

    /**
     * cursorData is read as width*height pixels of four bytes each, row by row, and the hotspot is
     * in bitmap coordinates. A code past the last constant yields the default cursor, while a
     * custom cursor with a zero width or height yields null rather than a cursor.
     */
    public static Cursor toJavaCursor(int cursorType, byte[] cursorData, int width, int height, int hotX, int hotY) {
        CursorType type;
        if (cursorType < CursorType.values().length) {
            type = CursorType.values()[cursorType];
        } else {
            return Cursor.getDefaultCursor();
        }

        if (type == CursorType.TypeCustom) {
            if (width != 0 && height != 0) {
                Dimension bestCursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(width, height);
                int cursorWidth = bestCursorSize.width;
                int cursorHeight = bestCursorSize.height;
                // Both zero means the toolkit offers no custom cursor support, so the default
                // cursor is used.
                if (cursorWidth == 0 && cursorHeight == 0) {
                    return Cursor.getDefaultCursor();
                } else {
                    byte[] pixels = cursorData;
                    int[] intPixels = new int[cursorData.length / 4];

                    // Source pixels are stored as BGRA bytes; pack them into ARGB ints.
                    int index = 0;
                    for (int i = 0; i < pixels.length; i += 4) {
                        int a = pixels[i + 3] & 255;
                        int r = pixels[i + 2] & 255;
                        int g = pixels[i + 1] & 255;
                        int b = pixels[i] & 255;
                        intPixels[index++] = (a << 24) | (r << 16) | (g << 8) | b;
                    }

                    BufferedImage image;
                    // On Windows the canvas grows to at least the best size in each axis, so a
                    // smaller bitmap sits at the top-left of a transparent area instead of being
                    // stretched; a 20x20 bitmap with a 32x32 best size gets a 32x32 canvas.
                    if (SystemInfo.isWindows()) {
                        int imgWidth = width >= cursorWidth ? width : cursorWidth;
                        int imgHeight = height >= cursorHeight ? height : cursorHeight;
                        image = new BufferedImage(imgWidth, imgHeight, BufferedImage.TYPE_INT_ARGB);
                        if (width < cursorWidth || height < cursorHeight) {
                            Graphics2D imgContext = (Graphics2D)image.getGraphics();
                            imgContext.setColor(new Color(0, 0, 0, 0));
                            int rule = AlphaComposite.DST_OVER;
                            AlphaComposite acomp = AlphaComposite.getInstance(rule);
                            imgContext.setComposite(acomp);
                            imgContext.fillRect(0, 0, cursorWidth, cursorHeight);
                        }
                    } else {
                        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                    }

                    // Pixel (x, y) comes from index x + y*width, so only the top-left
                    // width-by-height region of a padded canvas is written.
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            image.setRGB(x, y, intPixels[x + y * width]);
                        }
                    }

                    BufferedImage result;
                    // Any remaining size mismatch is resolved by scaling the whole image, and the
                    // hotspot with it, to the best size. A 64x64 bitmap with a 32x32 best size is
                    // shrunk by half.
                    if (width != cursorWidth || height != cursorHeight) {
                        result = new BufferedImage(cursorWidth, cursorHeight, BufferedImage.TYPE_INT_ARGB);
                        Graphics2D resultContext = (Graphics2D)result.getGraphics();
                        resultContext.drawImage(image, 0, 0, cursorWidth, cursorHeight, null);
                        // The hotspot scales by best size over canvas size, with integer division
                        // truncating. In the padded Windows 20x20 case the factor is 32/32 and
                        // hotX stays put; elsewhere the 20x20 image is stretched and hotX 10
                        // becomes 10*32/20 = 16.
                        hotX = hotX * cursorWidth / image.getWidth();
                        hotY = hotY * cursorHeight / image.getHeight();
                    } else {
                        result = image;
                    }

                    Cursor customCursor = Toolkit.getDefaultToolkit().createCustomCursor(result, new Point(hotX, hotY), "customCursor");
                    return customCursor;
                }
            } else {
                return null;
            }
        } else {
            // Built-in cursors are looked up by constant name, so TypeHand uses keys that start
            // with TypeHand.
            return loadCursor(type.name());
        }
    }

    /**
     * Filled once by the static initializer. It stays empty if the resource is missing or
     * unreadable, and then every non-custom type resolves to the default cursor.
     */
    private static final Properties cursorProperties = new Properties();

    private static final Logger logger = Logging.getBrowserLogger();

    /**
     * Tries an image file first, then a named Cursor constant, then the default cursor; any
     * exception in either attempt is logged and also ends in the default cursor.
     */
    private static Cursor loadCursor(String cursorName) {
        try {
            String propertyName = cursorName + ".file";
            // Only the file key gets the .mac suffix; the hotspot and swing keys are the same on
            // every platform.
            if (SystemInfo.isMac()) {
                propertyName = propertyName + ".mac";
            }

            String cursorFile = cursorProperties.getProperty(propertyName);
            if (cursorFile != null) {
                URL url = CursorType.class.getResource(cursorFile);
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                Image cursorImage = toolkit.getImage(url);
                Point hotspot = new Point(0, 0);
                String hotspotValue = cursorProperties.getProperty(cursorName + ".hotspot");
                if (hotspotValue != null) {
                    StringTokenizer stringTokenizer = new StringTokenizer(hotspotValue, ",");
                    // The hotspot is read as "x,y", and any other token count keeps (0, 0). If
                    // only the second number fails to parse, x keeps its parsed value and y stays
                    // 0.
                    if (stringTokenizer.countTokens() == 2) {
                        try {
                            hotspot.x = Integer.parseInt(stringTokenizer.nextToken());
                            hotspot.y = Integer.parseInt(stringTokenizer.nextToken());
                        } catch (NumberFormatException numberFormatException) {
                            logger.warning("Failed to parse hotspot property for cursor: " + cursorName);
                        }
                    }
                }

                return toolkit.createCustomCursor(cursorImage, hotspot, cursorName);
            }

            // Fall back to a predefined java.awt.Cursor constant named in the properties.
            String swingCursor = cursorProperties.getProperty(cursorName + ".swing");
            if (swingCursor != null) {
                // The value must name a static int field of Cursor such as HAND_CURSOR; an unknown
                // name throws and lands in the catch below.
                Field field = Cursor.class.getDeclaredField(swingCursor);
                int value = field.getInt(null);
                return new Cursor(value);
            }
        } catch (Exception exception) {
            logger.warning("Unable to load cursor from resources: " + cursorName);
        }

        return Cursor.getDefaultCursor();
    }

    static {
        // Static initializers run in textual order, so this block sees cursorProperties and logger
        // already set; moving it above those fields would leave them null here.
        URL propertiesUrl = CursorType.class.getResource("/com/teamdev/jxmaps/internal/internal/cursors.properties");
        if (propertiesUrl != null) {
            try (InputStream inputStream = propertiesUrl.openStream()) {
                cursorProperties.load(inputStream);
            } catch (IOException exception) {
                logger.warning("Unable to load cursors properties from:" + propertiesUrl);
            }
        }

    }
}
