package com.teamdev.jxmaps;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;
import javax.xml.bind.DatatypeConverter;

/**
 * Information about a server-hosted image for display as an icon.
 * The benefit to using a server-hosted image for an icon is that the
 * API will dynamically determine the size of the image server-side and
 * return the appropriate sized image.
 * When creating a server-hosted icon for an polyline you may only give a single URL.
 * The API will determine the size of the half-size image automatically.
 */
public class Icon extends MapObject {
    /**
     * An anchor for binding the origin of the image to the position of the
     * feature. Only valid when placing the icon in a polyline.
     */
    @JxMapsProperty
    private final Point.Property anchor = new Point.Property("anchor");

    /**
     * Position of the label
     */
    @JxMapsProperty
    private final Point.Property labelOrigin = new Point.Property("labelOrigin");

    /**
     * Position of the origin of the icon within an image.
     */
    @JxMapsProperty
    private final Point.Property origin = new Point.Property("origin");

    /**
     * The URL of the image.
     */
    @JxMapsProperty
    private final StringProperty url = new StringProperty("url");

    /**
     * Image size.
     */
    @JxMapsProperty
    private final Size.Property size = new Size.Property("size");

    /**
     * The size of the entire image after scaling.
     */
    @JxMapsProperty
    private final Size.Property scaledSize = new Size.Property("scaledSize");

    /**
     * Creates new {@link Icon} object.
     */
    public Icon() {

    }

    /**
     * Creates new {@link Icon} object.
     *
     * @param internalUseConstructor for internal use (the constructor stub)
     */
    @Deprecated
    public Icon(Map internalUseConstructor) {
        // The map argument is ignored; same as the no-argument constructor.
        this();
    }

    /**
     * Returns an anchor for binding the origin of the image
     * to the position of the feature.
     * The anchor is relative to the top-left corner of the image.
     */
    public Point getAnchor() {
        return anchor.get();
    }

    /**
     * Sets an anchor for binding the origin of the image
     * to the position of the feature.
     * The anchor is relative to the top-left corner of the image.
     *
     * @see Icon#setOrigin(Point)
     */
    public void setAnchor(@Nullable Point value) {
        anchor.set(value);
    }

    /**
     * Returns position of the label
     */
    public Point getLabelOrigin() {
        return labelOrigin.get();
    }

    /**
     * Sets position for the icon label
     */
    public void setLabelOrigin(Point point) {
        labelOrigin.set(point);
    }

    /**
     * Returns position of the origin of the icon within an image.
     * The origin is relative to the top-left corner of the image at
     * (0, 0). Icons can be sprited, and this value represents the origin
     * of the desired icon within the sprited image.
     */
    public Point getOrigin() {
        return origin.get();
    }

    /**
     * Sets position of the origin of the icon within an image.
     * The origin is relative to the top-left corner of the image at
     * (0, 0). Icons can be sprited, and this value represents the origin
     * of the desired icon within the sprited image.
     *
     * @see Icon#setAnchor(Point)
     */
    public void setOrigin(@Nullable Point value) {
        origin.set(value);
    }

    /**
     * Returns image size
     *
     * @return the image size
     */
    public Size getSize() {
        return size.get();
    }

    /**
     * Set image size.
     *
     * @param size the image size
     */
    public void setSize(@Nullable Size size) {
        this.size.set(size);
    }

    /**
     * Returns The size of the entire image after scaling.
     */
    @Nullable
    public Size getScaledSize() {
        return scaledSize.get();
    }

    /**
     * Sets size of the entire image after scaling.
     * If the icon is from a sprite, this values represents the size of the
     * entire image. The coordinates of the desired icon within the sprite
     * are set by {@code Icon#getOrigin()} and the size of the icon is set by
     * {@code Icon#getSize()}.
     * The image will be scaled to this size.
     */
    public void setScaledSize(@Nullable Size value) {
        scaledSize.set(value);
    }

    /**
     * Returns the URL of the image.
     */
    public String getUrl() {
        return url.getValue();
    }

    /**
     * Sets the URL of the image.
     */
    public void setUrl(String value) {
        url.setValue(value);
    }

    /**
     * Sets the URL of the image, loading it from stream.
     * The image content will be converted to base64 data url and set as {@link  Icon#url} property.
     *
     * @param stream        the image input stream
     * @param imageMimeType the image type, e.g.: "png"
     */
    public void loadFromStream(InputStream stream, String imageMimeType) {
        // The stream is read to its end and held in memory in full before encoding.
        setUrl(toDataUrl(stream, imageMimeType));
    }

    /**
     * Sets the URL of the image, loading it from file.
     * The image type is taken from the file name extension.
     * The image content will be converted to base64 data url and set as {@link  Icon#url} property.
     *
     * @param file the image file
     */
    public void loadFromFile(File file) throws FileNotFoundException {
        String imageType = "";
        // The type is the text after the last dot: "pin.shadow.png" gives "png". A dot at position
        // 0 is not treated as an extension, so ".png" gives an empty type, as does a name with no
        // dot. Case is kept, so "PIN.PNG" gives "PNG".
        int idx = file.getName().lastIndexOf('.');
        if (idx > 0) {
            imageType = file.getName().substring(idx + 1);
        }

        // Only a missing or unopenable file surfaces as the checked FileNotFoundException; later
        // read and close errors are wrapped in RuntimeException.
        try (FileInputStream stream = new FileInputStream(file)) {
            loadFromStream(stream, imageType);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the URL of the image, loading it from file.
     * The image content will be converted to base64 data url and set as {@link  Icon#url} property.
     *
     * @param filePath the image file path
     */
    public void loadFromFile(String filePath) throws FileNotFoundException {
        loadFromFile(new File(filePath));
    }

    private static String toDataUrl(InputStream stream, String imageType) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            // Chunk size for copying only; it does not limit the image size.
            byte[] data = new byte[10240];
            int bytesRead;
            // read may fill less than the chunk, so only bytesRead bytes are copied; -1 marks the
            // end of the stream.
            while ((bytesRead = stream.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, bytesRead);
            }

            buffer.flush();

            // For type "png" this yields "data:image/png;base64,...". Base64 turns every 3 bytes
            // into 4 characters, so a 30,000-byte image becomes 40,000 characters after the
            // prefix.
            return "data:image/" + imageType + ";" + "base64," + DatatypeConverter.printBase64Binary(buffer.toByteArray());
        } catch (Exception e) {
            // Every failure, checked or not, leaves as an unchecked RuntimeException with the
            // original as its cause; the url stays unchanged because setUrl is never reached.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each property is constructed with its own new empty Icon, unlike InfoWindow.Property, which
     * passes null.
     */
    public static class Property extends MapObjectProperty<Icon> {
        protected Property(String name) {
            super(name, new Icon());
        }
    }
}
