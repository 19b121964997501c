package com.teamdev.jxmaps.internal;

/**
 * Intercepts a print job and decides whether it continues or is cancelled.
 */
public interface PrintJobInterceptor {

    /**
     * Returns CONTINUE to let the job proceed, or CANCEL to stop it.
     */
    InterceptResult intercept(PrintJob job);

}
