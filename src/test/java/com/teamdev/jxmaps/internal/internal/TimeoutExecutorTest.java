/*
 * Checks that TimeoutExecutor keeps running tasks after one throws. The first task counts down a
 * latch and then fails, and a task set afterwards must still run within five seconds.
 */
package com.teamdev.jxmaps.internal.internal;

import org.junit.jupiter.api.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertTrue;

class TimeoutExecutorTest {

    @Test
    void taskSetAfterFailingTaskStillRuns() throws Exception {
        TimeoutExecutor executor = new TimeoutExecutor("Resize Task Executor");
        CountDownLatch failed = new CountDownLatch(1);
        executor.setTask(() -> {
            failed.countDown();
            throw new IllegalStateException("Failed to send message. Channel is already closed.");
        });
        executor.start();
        try {
            assertTrue(failed.await(5, TimeUnit.SECONDS));
            CountDownLatch ran = new CountDownLatch(1);
            // This task is set only after the failing one has been seen to start, so it is a
            // second task for the same running executor and does not replace the first before it
            // ran.
            executor.setTask(ran::countDown);
            assertTrue(ran.await(5, TimeUnit.SECONDS));
        } finally {
            executor.stop();
        }
    }
}
