/*
 * Converts a native cursor code into a JavaFX Cursor. The code is used as an index into this
 * enum's constants. TypeCustom builds an ImageCursor from raw BGRA pixels. Every other constant is
 * looked up by name in a cursors.properties resource loaded once at class initialization, which
 * gives either a bundled image with a hotspot or a named Cursor constant. Any missing key or
 * loading failure ends in Cursor.DEFAULT.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.internal.SystemInfo;

import java.awt.Point;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javafx.geometry.Dimension2D;
import javafx.scene.Cursor;
import javafx.scene.ImageCursor;
import javafx.scene.image.Image;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;

/**
 * The declaration order is the mapping from native codes: toJavaCursor indexes values() with the
 * code, so code 0 is TypePointer and code 43 is TypeCustom. Inserting or reordering constants
 * changes which cursor each code selects.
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
     * Filled once by the static block. If the resource is absent or unreadable it stays empty, and
     * loadCursor then returns Cursor.DEFAULT for every name.
     */
    private static final Properties properties;
    private static final Logger logger;

    static {
        properties = new Properties();
        logger = Logging.getBrowserLogger();
        URL url =
            CursorType.class.getResource("/com/teamdev/jxmaps/internal/internal/cursors.properties");
        if (url != null) {
            try (InputStream in = url.openStream()) {
                properties.load(in);
            } catch (IOException ignored) {
                logger.warning("Unable to load cursors properties from:" + url);
            }
        }
    }

    public static Cursor toJavaCursor(int type, byte[] imageData,
                                      int imageWidth, int imageHeight) {
        CursorType[] cursorTypes = CursorType.values();
        // Codes of 44 or more, past the last constant, give the default cursor.
        if (type >= cursorTypes.length) {
            return Cursor.DEFAULT;
        }
        CursorType cursorType = cursorTypes[type];
        if (cursorType == TypeCustom) {
            // The platform's preferred size near the requested one is used only by the Windows
            // branch below.
            Dimension2D size = ImageCursor.getBestSize(imageWidth, imageHeight);
            int width = (int) size.getWidth();
            int height = (int) size.getHeight();

            WritableImage image;
            if (SystemInfo.isWindows()) {
                // Enlarge the image to at least the best cursor size
                image = new WritableImage(imageWidth >= width ? imageWidth : width,
                                          imageHeight >= height ? imageHeight : height);
            } else {
                image = new WritableImage(imageWidth, imageHeight);
            }
            PixelWriter pixelWriter = image.getPixelWriter();
            // Copies imageWidth x imageHeight BGRA pixels into the top-left corner, so imageData
            // must hold four bytes per pixel; the row stride is width * 4, e.g. 64 bytes for a
            // 16-pixel-wide image. On Windows, with a best size of 32x32 and a 16x20 image, the
            // canvas is 32x32 and only its 16x20 corner is written.
            pixelWriter.setPixels(0, 0, imageWidth, imageHeight,
                                  PixelFormat.getByteBgraInstance(),
                                  imageData, 0, imageWidth << 2);
            return new ImageCursor(image);
        } else {
            return loadCursor(cursorType.name());
        }
    }

    /**
     * Tries the image key (name plus ".file", with ".mac" appended on macOS and no fallback to the
     * plain key there), then a static Cursor field named by the ".javafx" key. A resource that
     * cannot be found, an image that fails to load or an unknown field name throws inside the try,
     * and the method returns Cursor.DEFAULT.
     */
    private static Cursor loadCursor(String name) {
        try {
            String key = name + ".file";
            if (SystemInfo.isMac()) {
                key += ".mac";
            }
            String resource = properties.getProperty(key);
            if (resource != null) {
                URL url = CursorType.class.getResource(resource);
                Image image = new Image(url.toString());
                Point hotspot = new Point(0, 0);
                String property = properties.getProperty(name + ".hotspot");
                // The hotspot is "x,y": "3,5" gives (3,5), any count of tokens other than two
                // keeps (0,0), and "3,a" logs a warning yet keeps x = 3 and y = 0, because x is
                // assigned before y fails to parse.
                if (property != null) {
                    StringTokenizer st = new StringTokenizer(property, ",");
                    if (st.countTokens() == 2) {
                        try {
                            hotspot.x = Integer.parseInt(st.nextToken());
                            hotspot.y = Integer.parseInt(st.nextToken());
                        } catch (NumberFormatException e) {
                            logger
                                .warning("Failed to parse hotspot property for cursor: " +
                                         name);
                        }
                    }
                }
                return new ImageCursor(image, hotspot.getX(),
                                       hotspot.getY());
            }
            String property = properties.getProperty(name + ".javafx");
            if (property != null) {
                Field field =
                    Cursor.class.getDeclaredField(property);
                // The argument is ignored for a static field; a null value falls through to
                // Cursor.DEFAULT.
                Cursor cursor = (Cursor) field.get(Cursor.class);
                if (cursor != null) {
                    return cursor;
                }
            }
        } catch (Exception e) {
            logger.warning("Unable to load cursor from resources: " + name);
        }
        return Cursor.DEFAULT;
    }
}
