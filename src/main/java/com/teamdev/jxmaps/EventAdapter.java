package com.teamdev.jxmaps;

import java.util.EventListener;

/**
 * Convenience implementation of the {@link EventListener} interface that does nothing.
 * Subclasses need to override only the methods of interest.
 */
public abstract class EventAdapter implements EventListener
{

    /**
     * Does nothing by default, so subclasses override only what they need.
     */
    public void onEvent(){};

}
