package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

/**
 * This event is generated when a document load is successfully completed.
 *
 * @see LoadListener
 */
public final class FinishLoadingEvent extends NavigationEvent
{
    /**
     * Initially specified frame id of the frame.
     */
    private final long frameId;

    /**
     * True if frame which completed loading was a main frame.
     */
    private final boolean mainFrame;

    /**
     * Validated URL of the web page that completed loading.
     */
    private final String validatedURL;

    /**
     * Sole constructor.
     *
     * @param source the object where this Event initially occurred.
     */
    public FinishLoadingEvent(Browser source, long frameId, boolean isMainFrame, String validatedURL)
    {
        // BrowserEvent keeps nothing from source. Only the frame id, the main-frame flag and the
        // URL are stored.
        super(source);
        this.frameId = frameId;
        this.mainFrame = isMainFrame;
        this.validatedURL = validatedURL;
    }

    /**
     * Returns true if frame which completed loading was a main frame.
     *
     * @return true if frame which completed loading was a main frame
     */
    public final boolean isMainFrame()
    {
        // True only for the top-level frame, so listeners can ignore completions of nested frames.
        return mainFrame;
    }

    @Override
    public final String toString()
    {
        // The flag is printed as isMainFrame to match the accessor name.
        return "FinishLoadingEvent{" +
                "frameId=" + frameId +
                ", isMainFrame=" + mainFrame +
                ", validatedURL='" + validatedURL + '\'' +
                '}';
    }
}
