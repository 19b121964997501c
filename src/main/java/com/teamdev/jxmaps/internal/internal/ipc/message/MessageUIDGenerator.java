/*
 * Hands out message uids from one static counter.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public final class MessageUIDGenerator {
    private static int nextUid = 0;

    /**
     * Synchronized, so concurrent callers each get a different value.
     */
    public static synchronized int generate() {
        return nextUid++;
    }
}
