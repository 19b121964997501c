package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

/**
 * This event is generated when a particular frame loads its content.
 */
public final class FrameLoadEvent extends BrowserEvent
{
    /**
     * Unique identifier of a frame that fires this event.
     */
    private final long frameId;

    /**
     * Frame "main" flag.
     *
     * If true the frame is top level frame in the page;
     */
    private final boolean mainFrame;

    /**
     * Sole constructor.
     *
     * @param source the object where this Event initially occurred.
     */
    public FrameLoadEvent(Browser source, long frameId, boolean isMainFrame)
    {
        // BrowserEvent keeps nothing from source. Only the frame id and the main-frame flag are
        // stored.
        super(source);
        this.frameId = frameId;
        this.mainFrame = isMainFrame;
    }

    @Override
    public final String toString()
    {
        // Reports only the frame id and the main-frame flag.
        return "FrameLoadEvent{" +
                "frameId=" + frameId +
                ", isMainFrame=" + mainFrame +
                '}';
    }
}
