/*
 * Attaches an AWT drop target and drag-gesture recognizer to a component and starts a copy drag
 * from data the caller supplies. The outer class holds shared state (an enabled flag, the data,
 * and drag-started and gesture-recognized flags) that callers set through accessors. The inner
 * gesture handler reads that state when AWT reports a drag gesture. A drag begins only if setData
 * and setDragStarted(true) came before the gesture; the handler then marks the gesture as
 * recognized, and nothing here clears these flags again.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.internal.ClipboardTransferable;
import com.teamdev.jxmaps.internal.internal.DragData;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

public class DragAndDropSupport {
    private final DropTargetListener dropTargetListener;
    private final DragSourceListener dragSourceListener;
    private final DragGestureListener dragGestureListener;
    /**
     * Boolean.valueOf accepts "true" in any letter case and treats every other value as false, so
     * drag and drop is on unless the property says otherwise.
     */
    private boolean dragAndDropEnabled = Boolean.valueOf(System.getProperty("jxbrowser.chromium.dnd.enabled", "true"));
    private boolean dragStarted;
    private boolean dragGestureRecognized;
    private DropTarget dropTarget;
    private DragGestureRecognizer dragGestureRecognizer;
    private DragData data;

    public DragAndDropSupport(DropTargetListener dropTargetListener, DragSourceListener dragSourceListener) {
        this.dropTargetListener = dropTargetListener;
        this.dragSourceListener = dragSourceListener;
        this.dragGestureListener = new DragGestureHandler();
    }

    public void registerDragGestureHandler(Component contentComponent) {
        // Nothing is registered when headless or when drag and drop is disabled at this moment;
        // enabling it later does not register handlers afterwards.
        if (!GraphicsEnvironment.isHeadless() && this.isDragAndDropEnabled()) {
            DragSource dragSource = new DragSource();
            this.dropTarget = new DropTarget(contentComponent, this.dropTargetListener);
            // Action 1 is DnDConstants.ACTION_COPY, matching the copy drop cursor used when the
            // drag starts.
            this.dragGestureRecognizer = dragSource.createDefaultDragGestureRecognizer(contentComponent, 1, this.dragGestureListener);
        }

    }

    public void unregisterDragGestureHandler() {
        if (this.dragGestureRecognizer != null) {
            this.dragGestureRecognizer.removeDragGestureListener(this.dragGestureListener);
            this.dragGestureRecognizer = null;
        }

        if (this.dropTarget != null) {
            this.dropTarget.removeDropTargetListener(this.dropTargetListener);
            // Detaching the component stops it from receiving drop events through this target.
            this.dropTarget.setComponent(null);
        }

    }

    public void setData(DragData data) {
        this.data = data;
    }

    public DragData getData() {
        return this.data;
    }

    public void setDragStarted(boolean dragStarted) {
        this.dragStarted = dragStarted;
    }

    public boolean isDragStarted() {
        return this.dragStarted;
    }

    public void setDragAndDropEnabled(boolean dragAndDropEnabled) {
        this.dragAndDropEnabled = dragAndDropEnabled;
    }

    public boolean isDragAndDropEnabled() {
        return this.dragAndDropEnabled;
    }

    public boolean isDragGestureRecognized() {
        return this.dragGestureRecognized;
    }

    public void setDragGestureRecognized(boolean dragGestureRecognized) {
        this.dragGestureRecognized = dragGestureRecognized;
    }

    final class DragGestureHandler implements DragGestureListener {
        private DragAndDropSupport owner;

        private DragGestureHandler() {
            this.owner = DragAndDropSupport.this;
        }

        @Override
        public final void dragGestureRecognized(DragGestureEvent event) {
            // All three conditions must hold; otherwise the gesture is ignored and the recognized
            // flag keeps its value.
            if (this.owner.dragAndDropEnabled && this.owner.dragStarted && this.owner.data != null) {
                // The stored data is wrapped for transfer, and drag source events go to the
                // listener passed to the outer constructor.
                ClipboardTransferable transferable = new ClipboardTransferable(this.owner.data);
                DragSource dragSource = event.getDragSource();
                dragSource.startDrag(event, DragSource.DefaultCopyDrop, transferable, this.owner.dragSourceListener);
                this.owner.setDragGestureRecognized(true);
            }

        }
    }
}
