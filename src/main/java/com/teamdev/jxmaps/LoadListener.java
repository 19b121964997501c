package com.teamdev.jxmaps;

/**
 * A listener for receiving loading notifications.
 * Subclasses need to override only the methods of interest.
 *
 * @see FinishLoadingEvent
 */
public abstract class LoadListener implements MapListener
{
    /**
     * This method is called when a navigation is complete and resource loading has completed.
     *
     * @param event the finish loading event.
     */
    public void onFinishLoading(FinishLoadingEvent event){}

    /**
     * Does nothing by default.
     */
    public void onEvent(){};
}
