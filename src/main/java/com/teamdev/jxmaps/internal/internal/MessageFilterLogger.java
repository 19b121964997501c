/*
 * A java.util.logging Logger that also holds a fixed set of IPC message types, covering painting,
 * forwarded input, cursor and tooltip changes, and key and mouse events, which isLogged reports as
 * not to be logged. No Logger method is overridden, so the filter applies only where callers ask
 * isLogged before logging.
 */
package com.teamdev.jxmaps.internal.internal;

import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public final class MessageFilterLogger extends Logger {
    private final Set<MessageType> messageTypes = new HashSet<MessageType>();

    public MessageFilterLogger(String log, String resourceBundle) {
        // The resourceBundle parameter is not passed on; the logger is created without a resource
        // bundle.
        super(log, null);

        messageTypes.add(MessageType.OnPaint);
        messageTypes.add(MessageType.ForwardMouse);
        messageTypes.add(MessageType.ForwardMouseWheel);
        messageTypes.add(MessageType.ForwardKeyboard);
        messageTypes.add(MessageType.OnCursorChange);
        messageTypes.add(MessageType.OnTooltipChange);
        messageTypes.add(MessageType.OnKeyEvent);
        messageTypes.add(MessageType.OnHandleKeyEvent);
        messageTypes.add(MessageType.OnHandleMouseEvent);
    }

    public final boolean isLogged(MessageType type) {
        // For example, OnPaint gives false, and any type outside the set gives true.
        return !this.messageTypes.contains(type) ;
    }
}
