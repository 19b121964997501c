package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

/**
 * This event is generated when an content from an URL was fetched.
 */
public final class FinishLoadingUrlEvent extends NavigationEvent
{
    /**
     * Details URL that were successfully fetched.
     */
    private final String url;

    /**
     * Initially specified frame id of the frame.
     */
    private final long frameId;

    /**
     * True if frame which completed loading was a main frame.
     */
    private final boolean mainFrame;


    /**
     * Sole constructor.
     *
     * @param source the object where this Event initially occurred.
     */
    public FinishLoadingUrlEvent(Browser source, long frameId, boolean isMainFrame, String url)
    {
        // BrowserEvent keeps nothing from source. Only the URL and the frame details are stored.
        super(source);
        this.url = url;
        this.frameId = frameId;
        this.mainFrame = isMainFrame;
    }

    @Override
    public final String toString()
    {
        // Uses the same "FinishLoadingEvent{" prefix as FinishLoadingEvent. The "url=" field,
        // instead of "validatedURL=", tells the two apart in logs.
        return "FinishLoadingEvent{" +
                "frameId=" + frameId +
                ", isMainFrame=" + mainFrame +
                ", url='" + url + '\'' +
                '}';
    }
}
