/*
 * Wraps an ExecutorService so that submitted Runnables run on named threads and any Exception they
 * throw is logged instead of being held in the Future that submit returns. The two factories
 * differ only in pool shape. One uses a single thread that runs tasks one at a time in submission
 * order; the other uses a cached pool that adds threads as needed.
 */
package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.Logging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TaskExecutor {
    private static final Logger logger = Logging.getBrowserLogger();
    private final ExecutorService executor;

    public static TaskExecutor createSingleThreadExecutor(final String name) {
        return new TaskExecutor(Executors.newFixedThreadPool(1, new ThreadFactory() {
            private String threadName = name;

            @Override
            public Thread newThread(Runnable r) {
                // All threads of one executor get the same name, which matters for the cached pool
                // where several may exist at once.
                return new Thread(r, this.threadName);
            }
        }));
    }

    public static TaskExecutor createCachedExecutor(final String name) {
        return new TaskExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            private String threadName = name;

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, this.threadName);
            }
        }));
    }

    private TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public final void execute(final Runnable task) {
        // The Future from submit is discarded, so the catch below is where a failing task becomes
        // visible. A thrown Error is not caught and ends up only in that discarded Future.
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    logger.log(Level.SEVERE, "Failed to execute task", e);
                }

            }
        });
    }

    public final void shutdown() {
        logger.info("Shutting down event queue...");
        // This stops new tasks and lets queued ones finish but does not wait for them, so "[DONE]"
        // is logged right after the request. Later execute calls are rejected with
        // RejectedExecutionException.
        this.executor.shutdown();
        logger.info("Shutting down event queue... [DONE]");
    }
}
