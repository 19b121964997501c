/*
 * Option subclass holding a name and a string value, both exposed read-only.
 */
package com.teamdev.jxmaps.internal;

public final class NamedValue extends AbstractOption {
    private String name;
    private String value;

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
