/*
 * Holds a script name that is exposed only through a getter.
 */
package com.teamdev.jxmaps.internal;

public final class ScriptName {
    private String name;

    public final String getName() {
        return name;
    }
}
