package com.teamdev.jxmaps.internal.javafx.internal;

import com.teamdev.jxmaps.internal.ReadyCheck;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;

import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.StackPane;

/**
 * Base JavaFX widget for lightweight and heavyweight browser views.
 */
public abstract class Widget extends StackPane {

    /**
     * Fixed at construction time. Subclasses reach it only through getChannel.
     */
    private final Channel channel;

    /**
     * Creates a new Widget.
     *
     * @param manager     the IPC manager associated to this Widget
     * @param ipcChannel  the IPC channel associated to this Widget
     */
    protected Widget(IpcManager manager, Channel ipcChannel) {
        // The manager argument is not stored here. Only the channel is kept.
        channel = ipcChannel;
    }

    /**
     * Returns the IPC channel of this Widget.
     *
     * @return the IPC channel
     */
    protected final Channel getChannel() {
        return channel;
    }

    /**
     * Disposes this Widget.
     */
    public abstract void dispose();

    /**
     * Sets a key events handler.
     *
     * @param check the handler
     */
    public abstract void setKeyEventsHandler(ReadyCheck<KeyEvent> check);

    /**
     * Sets a mouse events handler.
     *
     * @param check the handler
     */
    public abstract void setMouseEventsHandler(ReadyCheck<MouseEvent> check);

    /**
     * Sets a scroll events handler.
     *
     * @param check the handler
     */
    public abstract void setScrollEventsHandler(ReadyCheck<ScrollEvent> check);

    /**
     * Enables or disables the native drag and drop support according to the specified flag.
     *
     * @param enable {@code true} to enable the native drag and drop support, {@code false} to disable it
     */
    public abstract void setDragAndDropEnabled(boolean enable);

    /**
     * Returns the status of native drag and drop support.
     *
     * @return {@code true} if native drag and drop is enabled, {@code false} otherwise
     */
    public abstract boolean isDragAndDropEnabled();
}
