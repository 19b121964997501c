package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

/**
 *  This event is generated when the load attempt fails.
 */
public final class FailLoadingEvent extends NavigationEvent
{
    /**
     * Unique identifier of a frame that was loaded.
     */
    private final long frameId;

    /**
     * true if frame which failed to load was a main frame;
     */
    private final boolean mainFrame;

    /**
     * URL of a web page that failed to load;
     */
    private final String validatedURL;

    /**
     * Error code;
     */
    private final NetError errorCode;

    /**
     * Error description;
     */
    private final String errorDescription;

    /**
     * Sole constructor.
     *
     * @param source the object where this Event initially occurred.
     */
    public FailLoadingEvent(Browser source, long frameId, boolean mainFrame, String validatedURL, NetError errorCode,
                            String errorDescription)
    {
        // BrowserEvent keeps nothing from source. Only the load details below are stored.
        super(source);
        this.frameId = frameId;
        this.mainFrame = mainFrame;
        this.validatedURL = validatedURL;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    @Override
    public final String toString()
    {
        // The error code prints as its NetError constant name, for example "errorCode=TIMED_OUT".
        return "FailLoadingEvent{" +
                "frameId=" + frameId +
                ", isMainFrame=" + mainFrame +
                ", validatedURL='" + validatedURL + '\'' +
                ", errorCode=" + errorCode +
                ", errorDescription='" + errorDescription + '\'' +
                '}';
    }
}
