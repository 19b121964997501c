package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.internal.ipc.message.Message;

/**
 * Convenience implementation of the {@link MessageListener} interface that does nothing.
 * Subclasses need to override only the methods of interest.
 *
 * 
 */
public abstract class MessageHandler implements MessageListener
{

    // public methods ------------------------------------------------------------------------------

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onMessage(Message message)
    {
    }
}
