/*
 * Reads key/value pairs once from a product.info resource beside this class and caches them in a
 * static map. The version lookup then reads from that cache. Loading is lazy and synchronized, so
 * the first caller fills the map and every later caller gets the same map.
 */
package com.teamdev.jxmaps.internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads the product information from the "product.info" resource.
 */
public final class ProductInfo {

    private static final Logger logger = Logging.getBrowserLogger();
    /**
     * Null means the resource has not been read yet.
     */
    private static Map<String, String> productInfo = null;

    private static synchronized Map<String, String> loadProductInfo() {
        if (productInfo == null) {
            // The map is assigned before reading, so a missing resource or a failed read is not
            // retried, and the map stays empty.
            productInfo = new HashMap<>();
            Properties properties = new Properties();
            // A relative name resolves against this class's package; the result is null when the
            // resource is absent, and that case is skipped quietly.
            InputStream inputStream = ProductInfo.class.getResourceAsStream(
                "product.info");
            if (inputStream != null) {
                try {
                    properties.load(inputStream);
                    Enumeration propertyNames = properties.propertyNames();
                    while (propertyNames.hasMoreElements()) {
                        String propertyName = (String) propertyNames.nextElement();
                        String property = properties.getProperty(propertyName);
                        productInfo.put(propertyName, property);
                    }
                    inputStream.close();
                } catch (IOException e) {
                    logger.log(
                        Level.SEVERE,
                        "Failed to read product info from 'product.properties' file.",
                        e);
                }
            }
        }
        return productInfo;
    }

    public static String getVersion() {
        String defaultValue = "unknown";
        String version = loadProductInfo().get("product.version");
        // A missing or empty product.version gives "unknown"; ChromiumEnvironment builds this
        // value into its default directory name.
        return version == null || version.isEmpty() ? defaultValue : version;
    }

}
