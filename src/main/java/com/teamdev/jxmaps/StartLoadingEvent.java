package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

/**
 * This event is generated when a document starts loading.
 */
public final class StartLoadingEvent extends NavigationEvent
{
    /**
     * Initially specified frame id of the frame.
     */
    private final long frameId;

    /**
     * Initially specified frame id of the parent frame.
     */
    private final long parentFrameId;

    /**
     * True if frame which is going to start loading is a main frame.
     */
    private final boolean mainFrame;

    /**
     * Validated URL of the web page that is going to start loading.
     */
    private final String validatedURL;

    /**
     * True if currently loaded page is an error page.
     */
    private final boolean errorPage;

    /**
     * Sole constructor.
     *
     * @param source the object where this Event initially occurred.
     */
    public StartLoadingEvent(Browser source, long frameId, long parentFrameId, boolean isMainFrame, String validatedURL,
                             boolean errorPage)
    {
        // BrowserEvent keeps nothing from source. parentFrameId links this frame to the frame that
        // contains it.
        super(source);
        this.frameId = frameId;
        this.parentFrameId = parentFrameId;
        this.mainFrame = isMainFrame;
        this.validatedURL = validatedURL;
        this.errorPage = errorPage;
    }

    @Override
    public final String toString()
    {
        // Prints every field, including the parent frame id and the error-page flag.
        return "StartLoadingEvent{" +
                "frameId=" + frameId +
                ", parentFrameId=" + parentFrameId +
                ", isMainFrame=" + mainFrame +
                ", validatedURL='" + validatedURL + '\'' +
                ", isErrorPage=" + errorPage +
                '}';
    }
}
