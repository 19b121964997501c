package com.teamdev.jxmaps;

import java.util.EventListener;

/**
 * A listener interface for frame notifications.
 */
public interface FrameListener extends EventListener
{

    /**
     * This method is called with the id of a frame.
     */
    public void onFrame(long id);
}
