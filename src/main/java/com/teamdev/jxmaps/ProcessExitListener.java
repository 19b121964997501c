package com.teamdev.jxmaps;

import java.util.EventListener;

/**
 * A listener interface for the exit of a launched process.
 */
public interface ProcessExitListener extends EventListener
{

    /**
     * This method is called with the exit code of the process.
     */
    public void onExit(long exitCode);
}
