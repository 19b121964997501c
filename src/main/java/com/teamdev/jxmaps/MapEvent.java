package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * The wrapper for the callback which is called for many kinds of events
 * without any parameters.
 *
 */
public abstract class  MapEvent extends MapsCallback{

    /**
     * The arguments are ignored, and null is always returned to JS.
     */
    @Override
    public JSValue invoke(Object... args) {
        onEvent();
        return null;
    }

    /**
     * Method notifies about some event the listener is subscribed to.
     */
    public abstract void onEvent();
}
