/*
 * Pairs print settings with a list of ReadyCheck listeners. The settings are stored as passed,
 * with no null check. getListeners returns a snapshot copy of the list, so changing the returned
 * list leaves the job's own list untouched.
 */
package com.teamdev.jxmaps.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A print job with its settings.
 */
public final class PrintJob {

    private final PrintSettings settings;
    private final List<ReadyCheck> listeners;

    public PrintJob(PrintSettings settings) {
        this.settings = settings;
        // A CopyOnWriteArrayList lets the list be copied while another thread changes it without a
        // ConcurrentModificationException.
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public final PrintSettings getSettings() {
        return settings;
    }

    public final List<ReadyCheck> getListeners() {
        return new ArrayList<>(listeners);
    }

}
