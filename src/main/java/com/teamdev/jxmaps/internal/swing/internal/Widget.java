/*
 * Abstract Swing component that keeps the IPC manager and channel passed at construction and
 * exposes them to subclasses through final getters. Subclasses supply disposal, key and mouse
 * event handlers, and switching drag and drop on and off.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.ReadyCheck;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Basic UI component for rendering web content.
 */

public abstract class Widget extends JComponent {

    /**
     * Both references are fixed at construction, so a widget stays bound to one manager and one
     * channel for its whole life.
     */
    private final IpcManager ipc;
    private final Channel channel;

    protected Widget(IpcManager ipc, Channel channel) {
        this.ipc = ipc;
        this.channel = channel;
    }

    protected final IpcManager getIpc() {
        return ipc;
    }

    protected final Channel getChannel() {
        return channel;
    }

    public abstract void dispose();

    public abstract void setKeyEventsHandler(ReadyCheck<KeyEvent> handler);

    public abstract void setMouseEventsHandler(ReadyCheck<MouseEvent> handler);

    public abstract void setDragAndDropEnabled(boolean enabled);

    public abstract boolean isDragAndDropEnabled();
}
