/*
 * Collects entries from every classpath resource found under a decoded directory prefix plus a
 * resource name, keeping only entries whose product value equals the name given at construction.
 * getEntries asks findResources for the matching URLs through the class loader and wraps each URL
 * in a ManifestSource. Each source splits its stream into blocks and turns each block into a
 * LineCodec or DatedLineCodec. Each kept codec becomes a ManifestEntry tagged with its source URL
 * string. The resource name is fixed once, when the class loads, and the same name drives the file
 * test in accept.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.DatedLineCodec;
import com.teamdev.jxmaps.EntryProvider;
import com.teamdev.jxmaps.LineCodec;
import com.teamdev.jxmaps.ManifestEntry;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

final class ManifestLocator implements EntryProvider, FileFilter {

    /**
     * Computed once at class load, so changing the system property afterwards has no effect on
     * lookups or on accept.
     */
    private static final String resourceName = lookupSystemProperty();

    /**
     * The decoded name serves both as the property key and as the default value, so with no
     * property set the resource name equals the key. Any failure while reading the property, such
     * as a SecurityException, also falls back to the key.
     */
    private static String lookupSystemProperty() {
        final String propertyName = LineCodec.decode(
                "-3pfdgyy7iw30e180852lch6dp");
        try {
            return System.getProperty(propertyName, propertyName);
        } catch (Exception e) {
            return propertyName;
        }
    }

    /**
     * Passed to every ManifestSource and compared with equals against the product value of each
     * parsed block.
     */
    private final String productName;

    ManifestLocator(String productName) {
        this.productName = productName;
    }

    /**
     * Result order follows the class loader's resource order, then block order within each
     * resource. A source whose read fails contributes nothing, and the list is empty when no
     * resource is found.
     */
    @Override
    public final List getEntries() {
        final List list = new LinkedList();
        Collection collection;
        for (Iterator iterator = (collection = findResources(resourceName)).iterator(); iterator.hasNext();) {
            final ManifestSource manifestSource = (ManifestSource) iterator.next();
            Iterable<LineCodec> iterable;
            for (Iterator iterator1 = (iterable = manifestSource.readEntries()).iterator(); iterator1.hasNext();) {
                final LineCodec lineCodec = (LineCodec) iterator1.next();
                final URL url = manifestSource.url;
                list.add(new ManifestEntry(lineCodec, url.toString()));
            }

        }
        return list;
    }

    /**
     * Accepts a file when its absolute path, lower-cased with the default locale, ends with
     * resourceName, whatever directory holds it.
     */
    @Override
    public final boolean accept(File file) {
        String absolutePath;
        return (absolutePath = file.getAbsolutePath()).toLowerCase().endsWith(resourceName);
    }

    /**
     * getResources returns every match across the classpath, so several jars carrying the same
     * resource each yield their own source.
     */
    private Collection<ManifestSource> findResources(String resourceName) {
        final Collection<ManifestSource> collection = new LinkedList<ManifestSource>();
        StringBuilder builder;
        (builder = new StringBuilder(LineCodec.decode("-asu0f8zb2yey"))).append('/');
        builder.append(resourceName);
        try {
            final Enumeration resources = getClass().getClassLoader().getResources(
                    builder.toString());
            while (resources.hasMoreElements()) {
                final URL url = (URL) resources.nextElement();
                collection.add(new ManifestSource(productName, url));
            }
        } catch (IOException e) {
            // do nothing, we'll return an empty collection
        }

        return collection;
    }

    /**
     * Pairs one resource URL with the product name to filter by; readEntries reopens the URL on
     * each call.
     */
    static final class ManifestSource {
        /**
         * The pattern follows the form of java.util.Date.toString with English names. A line that
         * parses under it marks the start of a dated block. DateFormat.parse(String) may stop
         * before the end of the string, so a line only needs to begin with such a date.
         */
        private static final DateFormat dateFormat =
                new SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy", Locale.ENGLISH);

        private final String productName;
        private final URL url;

        /**
         * Both arguments are required; a null in either throws IllegalArgumentException before any
         * field is set.
         */
        private ManifestSource(String productName, URL url) {
            if (productName == null) {
                throw (new IllegalArgumentException(
                        "The productName parameter cannot be null."));
            } else if (url == null) {
                throw (new IllegalArgumentException(
                        "The url parameter cannot be null."));
            }
            this.url = url;
            this.productName = productName;
        }

        private Iterable<LineCodec> readEntries() {
            final Collection<LineCodec> collection = new ArrayList<LineCodec>();
            final InputStream inputStream;
            try {
                inputStream = url.openStream();
                final BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream));
                String line;
                // Each pass of this loop consumes one block that starts at the current line.
                while ((line = bufferedReader.readLine()) != null) {
                    LineCodec codec;
                    if (parseDate(line) == null) {
                        final StringBuilder sb = new StringBuilder();
                        // An undated block runs from its first line up to an empty line or the end
                        // of the stream. The empty line is consumed and not kept.
                        while (line != null && !line.isEmpty()) {
                            sb.append(line).append('\n');
                            line = bufferedReader.readLine();
                        }
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                                sb.toString().getBytes());
                        codec = new LineCodec(byteArrayInputStream);
                    } else {
                        final StringBuilder sb = new StringBuilder();
                        // A dated block takes up to 11 lines, including the date line. Each line
                        // starting with the decoded prefix extends the limit by 2, so one such
                        // line gives up to 13 lines.
                        for (int lineCount = 0, maxLines = 11; lineCount < maxLines && line != null; line = bufferedReader
                                .readLine(), lineCount++) {
                            if (line.startsWith(LineCodec.decode(
                                    "-1klba9o9enzdhkxsqlsitm8cm"))) {
                                maxLines += 2;
                            }
                            sb.append(line).append('\n');
                        }
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                                sb.toString().getBytes());
                        codec = new DatedLineCodec(byteArrayInputStream);
                    }
                    final LineCodec lineCodec = codec;
                    // Blocks whose product value differs from productName, or is absent, are
                    // skipped.
                    final String lineCodecProductName = lineCodec.getValue(
                            LineCodec.decode("1q7n272qd84"));
                    if (productName.equals(lineCodecProductName)) {
                        collection.add(lineCodec);
                    }
                }
            } catch (IOException e) {
                // Any IOException discards the entries already gathered from this source and
                // yields an empty list.
                return new ArrayList<LineCodec>();
            }
            return collection;
        }

        /**
         * Used only as a test for whether a line opens a dated block; returns null when the line
         * does not parse.
         */
        private static Date parseDate(String dateString) {
            try {
                return dateFormat.parse(dateString);
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
