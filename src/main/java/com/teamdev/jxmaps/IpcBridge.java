package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.FileHolder;

/**
 * Holds no fields. The constructor keeps nothing from fileHolder.
 */
public final class IpcBridge
{

    // constructors --------------------------------------------------------------------------------

    /**
     * Constructor for the bridge objects.
     *
     * @param fileHolder a {@link FileHolder} instance.
     */
    public IpcBridge(FileHolder fileHolder)
    {
    }
}
