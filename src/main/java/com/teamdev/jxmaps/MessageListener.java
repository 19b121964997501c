package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.internal.ipc.message.Message;

/**
 * Receives messages from the browser. MessageHandler gives a do-nothing implementation.
 */
public interface MessageListener
{
    /**
     * The callback that's called to notify this listener about a new message.
     *
     * @param message the message received from the browser.
     */
    public void onMessage(Message message);

}
