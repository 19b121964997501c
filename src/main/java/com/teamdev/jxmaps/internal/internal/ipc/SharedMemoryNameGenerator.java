/*
 * Builds a shared memory name from a fixed prefix, a counter starting at 1 and the current process
 * id, so the first call in process 4321 gives JXB1-4321.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.internal.internal.SharedMemoryLibrary;

import java.util.concurrent.atomic.AtomicLong;

public final class SharedMemoryNameGenerator {

    private static final AtomicLong counter = new AtomicLong();

    public synchronized static String generate() {
        final StringBuilder builder = new StringBuilder("JXB");
        builder.append(counter.incrementAndGet());
        builder.append('-');
        builder.append(SharedMemoryLibrary.getInstance().getCurrentProcessId());
        return builder.toString();
    }
}
