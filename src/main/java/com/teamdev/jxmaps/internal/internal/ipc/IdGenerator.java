package com.teamdev.jxmaps.internal.internal.ipc;

/**
 * Generates unique identifiers.
 */
public final class IdGenerator {

    private static int counter = 0;

    /**
     * @return next unique id.
     */
    public synchronized static int next() {
        // Starts at 0 and returns the value before incrementing. synchronized gives concurrent
        // callers distinct values.
        return counter++;
    }
}
