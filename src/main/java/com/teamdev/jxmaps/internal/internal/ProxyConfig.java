/*
 * Turns a proxy option object into a numeric proxy type, plus the host, port or PAC URL strings
 * that the type needs. fromProxyRule tests the option's runtime class in a fixed order and fills
 * in only the fields for the matching type. getValue exposes the ProxyType integer code.
 */
package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.AbstractOption;
import com.teamdev.jxmaps.internal.AutoDetectProxy;
import com.teamdev.jxmaps.internal.DirectProxy;
import com.teamdev.jxmaps.internal.NamedOption;
import com.teamdev.jxmaps.internal.NamedValue;

/**
 * Configuration of network proxy.
 */
public final class ProxyConfig {
    /**
     * Set by fromProxyRule. The three string fields stay null unless the chosen type uses them.
     */
    private ProxyType configuredType;
    private String host;
    private String port;
    private String pacUrl;

    /**
     * Returns configuration for the specified {@link AbstractOption} instance.
     */
    public static ProxyConfig fromProxyRule(AbstractOption proxyRule) {
        ProxyConfig proxyConfig;
        // The checks run in this order and the first match wins.
        if (proxyRule instanceof DirectProxy) {
            (proxyConfig = new ProxyConfig()).configuredType = ProxyType
                .UseDirectProxy;
            return proxyConfig;
        }
        if (proxyRule instanceof AutoDetectProxy) {
            (proxyConfig = new ProxyConfig()).configuredType = ProxyType
                .AutoDetectProxy;
            return proxyConfig;
        }
        NamedOption namedOption;
        if (proxyRule instanceof NamedOption) {
            // The option's name is taken as the PAC script URL. Host and port stay null.
            namedOption = (NamedOption)proxyRule;
            (proxyConfig = new ProxyConfig()).configuredType =
                ProxyType.UseProxyFromPAC;
            (proxyConfig).pacUrl = namedOption.getName();
            return proxyConfig;
        }
        if (proxyRule instanceof NamedValue) {
            NamedValue namedValue;
            // Name becomes the host and value becomes the port. The port is kept as a string and
            // is not parsed or range-checked.
            namedValue = (NamedValue)proxyRule;
            (proxyConfig = new ProxyConfig()).configuredType =
                ProxyType.UseCustomProxy;
            (proxyConfig).host = namedValue.getName();
            (proxyConfig).port = namedValue.getValue();
            return proxyConfig;
        }
        (proxyConfig = new ProxyConfig()).configuredType = ProxyType
            .UseSystemProxy;
        return proxyConfig;
    }

    /**
     * Returns type of the proxy configuration.
     */
    public final int getValue() {
        // For example, a NamedValue rule gives UseCustomProxy, and this returns 3.
        return configuredType.getValue();
    }

    /**
     * @return proxy host
     */
    public final String getHost() {
        return host;
    }

    /**
     * @return proxy port
     */
    public final String getPort() {
        return port;
    }

    /**
     * @return URL to the proxy configuration script (PAC-file)
     */
    public final String getPacUrl() {
        return pacUrl;
    }

    /**
     * Proxy types.
     */
    public enum ProxyType {
        /**
         * These fixed integers are what getValue returns. Reordering the constants keeps the
         * codes, but changing a number changes what callers receive.
         */
        UseSystemProxy(-1),
        UseDirectProxy(0),
        AutoDetectProxy(1),
        UseProxyFromPAC(2),
        UseCustomProxy(3);

        ProxyType(int value) {
            this.value = value;
        }

        private final int value;

        /**
         * Returns base int-value of the enum.
         *
         * @return the int-value of the element.
         */
        public final int getValue() {
            return value;
        }
    }
}
