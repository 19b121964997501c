/*
 * Keeps a list of JsContext instances in which every method synchronizes on the registry, and
 * getContexts returns a copy so callers can iterate without holding the lock.
 */
package com.teamdev.jxmaps.internal;

import java.util.ArrayList;
import java.util.List;

final class JsContextRegistry {

    private final List<JsContext> contexts;

    JsContextRegistry() {
        this.contexts = new ArrayList<JsContext>();
    }

    public final synchronized List<JsContext> getContexts() {
        return new ArrayList<JsContext>(contexts);
    }

    public final synchronized void register(JsContext context) {
        // contains uses JsContext.equals, which ignores secondaryId, so a context equal by
        // contextPtr and primaryId is never added twice.
        if (!contexts.contains(context)) {
            this.contexts.add(context);
        }
    }

    public final synchronized void unregister(JsContext context) {
        this.contexts.remove(context);
    }

    /**
     * Matches on both primaryId and secondaryId, returning the first hit in registration order or
     * null.
     */
    public final synchronized JsContext find(long primaryId, long secondaryId) {
        for (final JsContext context : contexts) {
            if (context.getPrimaryId() == primaryId && context.getSecondaryId() == secondaryId) {
                return context;
            }
        }
        return null;
    }
}
