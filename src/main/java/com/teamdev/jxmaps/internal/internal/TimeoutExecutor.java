package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.Logging;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

 /**
  * Executes tasks with the given timeout.
  */
 public final class TimeoutExecutor {
     private static final Logger logger = Logging.getBrowserLogger();
     private final long timeoutMillis;
     private final String name;
     private Timer timer;
     private volatile Runnable task;

     /**
      * Initializes the executor with the specified name.
      *
      * @param name - the name of the executor thread
      */
     public TimeoutExecutor(String name) {
         // The period comes from a system property and defaults to 250 ms. A non-numeric value
         // makes this constructor throw NumberFormatException.
         this(
             name,
             Integer.valueOf(
                 System.getProperty("jxbrowser.task.executor.timeout.ms", "250")
             ).intValue(),
             TimeUnit.MILLISECONDS);
     }

     private TimeoutExecutor(String name, long timeout, TimeUnit unit) {
         this.name = name;
         this.timeoutMillis = unit.toMillis(timeout);
     }

     /**
      * Starts the scheduled execution of the tasks with the given timeout.
      */
     public final void start() {
         // Repeated calls are no-ops while running. The timer is a daemon, so it doesn't keep the
         // JVM alive. The first tick fires immediately, then once per period.
         if (timer == null) {
             timer = new Timer(name, true);
             timer.schedule(
                 new TimerTask() {
                     @Override
                     public final void run() {
                         // This uses the same monitor as setTask. Only the last task set before a
                         // tick runs, and it is cleared even if it throws, so it never runs twice.
                         // A task that throws is logged, and the timer goes on with later tasks.
                         synchronized (TimeoutExecutor.this) {
                             if (task != null) {
                                 try {
                                     task.run();
                                 } catch (RuntimeException e) {
                                     logger.log(Level.SEVERE, "Failed to execute task.", e);
                                 } finally {
                                     task = null;
                                 }
                             }
                         }
                     }
                 }, 0L, this.timeoutMillis
             );
         }
     }

     /**
      * Stops the scheduled execution.
      */
     public final void stop() {
         // The pending task is kept, so a later start() runs it on a new timer.
         if (timer != null) {
             timer.cancel();
             timer = null;
         }
     }

     /**
      * Sets the task which will be executed on the next tick of the timer.
      */
     public final synchronized void setTask(Runnable task) {
         this.task = task;
     }
 }
