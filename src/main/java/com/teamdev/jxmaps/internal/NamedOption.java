/*
 * Option subclass that exposes a read-only name through getName.
 */
package com.teamdev.jxmaps.internal;

public final class NamedOption extends AbstractOption {

    private String name;

    public final String getName() {
        return name;
    }

}
