/*
 * Bridges drag and drop between a JavaFX node and a peer reached over an IPC Channel. When the
 * peer reports OnStartDragging, the drag data is stored and a JavaFX drag is started on the next
 * drag detection, with URL, text, HTML and custom data placed on the Dragboard. The
 * DragEventHandler turns JavaFX drag events over the node into DragTargetMessage enter, over,
 * leave and drop messages, followed by a DragEndedMessage. The outer class and the handler share
 * dragData and dragStarted. A single enabled flag, initialized from a system property, turns off
 * both directions.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.internal.DragData;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.message.DragEndedMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.DragTargetMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.DragTargetMessage.WebDragOperation;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageUIDGenerator;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnStartDraggingMessage;

import java.util.HashMap;
import java.util.Map;

import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;

public class DragAndDropSupport {

    /**
     * Custom data travels under this format so a drop back into the node can read it as a String
     * on DRAG_ENTERED.
     */
    private static final DataFormat CUSTOM_FORMAT =
        new DataFormat("jxbrowser/chromium-custom");

    private final Channel channel;
    private final MemoryImage memoryImage;
    private final DragEventHandler dragHandler;

    /**
     * Set when the peer announces a drag and cleared on DRAG_DONE; between those points it lets
     * mouse drags trigger drag detection.
     */
    private boolean dragStarted;
    private boolean dragAndDropEnabled;
    /**
     * Holds the outgoing data from OnStartDragging, or the incoming data captured on DRAG_ENTERED;
     * the handler reads whichever was stored last.
     */
    private DragData dragData;

    public DragAndDropSupport(Channel channel,
                              MemoryImage memoryImage) {
        this.channel = channel;
        this.memoryImage = memoryImage;
        // Boolean.valueOf is true only for "true", in any letter case, so any other value of the
        // property disables drag and drop.
        this.dragAndDropEnabled =
            Boolean.valueOf(
                System.getProperty("jxbrowser.chromium.dnd.enabled", "true"));
        this.dragHandler = new DragEventHandler();
        channel.addListener(new MessageListener() {
            @Override
            public final void onMessage(Message message) {
                MessageType type = message.getType();
                if (type == MessageType.OnStartDragging) {
                    OnStartDraggingMessage startDraggingMessage =
                        (OnStartDraggingMessage) message;

                    // While disabled, the peer's drag is ended at once with a DragEndedMessage,
                    // and no data is stored.
                    if (!isDragAndDropEnabled()) {
                        channel.send(new DragEndedMessage(MessageUIDGenerator
                                                              .generate()));
                        return;
                    }

                    String url = startDraggingMessage.getURL();
                    String urlTitle = startDraggingMessage.getURLTitle();
                    String text = startDraggingMessage.getText();
                    String html = startDraggingMessage.getHTML();
                    String customData = startDraggingMessage.getCustomData();
                    String htmlBaseUrl = startDraggingMessage.getHTMLBaseURL();
                    dragData = new DragData(url, urlTitle, text, html,
                                            customData,
                                            htmlBaseUrl);
                    dragStarted = true;
                }
            }
        });
    }

    public EventHandler<DragEvent> getDragListener() {
        return dragHandler;
    }

    public boolean isDragAndDropEnabled() {
        return dragAndDropEnabled;
    }

    public void setDragAndDropEnabled(boolean dragAndDropEnabled) {
        this.dragAndDropEnabled = dragAndDropEnabled;
    }

    /**
     * Returns true only when a JavaFX drag has been started and filled; it should receive both
     * MOUSE_DRAGGED and DRAG_DETECTED events for the node.
     */
    public boolean handleMouseDragEvent(MouseEvent e) {
        if (!isDragAndDropEnabled()) {
            return false;
        }

        if (e.getEventType().equals(MouseEvent.MOUSE_DRAGGED)) {
            // JavaFX fires DRAG_DETECTED only if drag detection is left on, so detection stays off
            // until the peer has announced a drag.
            e.setDragDetect(dragStarted);
        }

        if (dragStarted &&
            e.getEventType().equals(MouseEvent.DRAG_DETECTED)) {

            // The event source must be a Node, or this cast fails.
            Node source = (Node) e.getSource();
            Dragboard dragboard =
                source.startDragAndDrop(TransferMode.COPY);

            // URL title and HTML base URL are not placed on the Dragboard, so a drop back into the
            // node sees them as empty strings.
            final Map<DataFormat, Object> content = new HashMap<DataFormat, Object>();
            content.put(DataFormat.URL, dragData.getUrl());
            content.put(DataFormat.PLAIN_TEXT, dragData.getText());
            content.put(DataFormat.HTML, dragData.getHtml());
            content.put(CUSTOM_FORMAT, dragData.getCustomData());
            dragboard.setContent(content);
            return true;
        }
        return false;
    }

    /**
     * Keeps two flags across one drag: entered records that DragEnter was sent, so over, leave and
     * drop are sent only after it, and dropped makes sure only one of DRAG_DROPPED and DRAG_DONE
     * dispatches the drop.
     */
    final class DragEventHandler implements EventHandler<DragEvent> {

        private DragAndDropSupport owner;
        private boolean entered;
        private boolean dropped;

        DragEventHandler() {
            super();
            owner = DragAndDropSupport.this;
        }

        /**
         * Sends the drop only if the pointer had entered, but always sends DragEndedMessage, so
         * the peer learns the drag ended even after a drop outside the node.
         */
        private void dispatchDrop(Point2D screenPoint, Point2D clientPoint,
                                  boolean entered, DragData dragData) {

            int x = (int) clientPoint.getX();
            int y = (int) clientPoint.getY();
            int scrX = (int) screenPoint.getX();
            int scrY = (int) screenPoint.getY();

            // The int compound division truncates: on Windows, client x 301 with a scale factor of
            // 1.5 becomes 200; other platforms send the coordinates unscaled.
            if (SystemInfo.isWindows()) {
                double dpi = owner.memoryImage.getDeviceScaleFactor();
                x /= dpi;
                y /= dpi;
                scrX /= dpi;
                scrY /= dpi;
            }

            // Every operation is offered, and its ordinal is passed as the ended operation.
            WebDragOperation dragOperations = WebDragOperation.WebDragOperationEvery;
            if (entered) {
                owner.channel.send(new DragTargetMessage(MessageUIDGenerator
                                                             .generate(),
                                                         DragTargetMessage.Flag.DragTargetDrop,
                                                         x, y, scrX, scrY,
                                                         dragOperations, 0,
                                                         dragData.getUrl(),
                                                         dragData.getUrlTitle(),
                                                         dragData.getText(),
                                                         dragData.getHtml(),
                                                         dragData.getCustomData(),
                                                         dragData.getHtmlBaseUrl()));
            }
            owner.channel.send(new DragEndedMessage(MessageUIDGenerator
                                                        .generate(), x, y, scrX,
                                                    scrY,
                                                    dragOperations.ordinal()));

        }

        private static Point2D getScreenPoint(DragEvent e) {
            return new Point2D(e.getScreenX(), e.getScreenY());
        }

        private static Point2D getClientPoint(DragEvent e) {
            return new Point2D(e.getX(), e.getY());
        }

        @Override
        public final void handle(DragEvent e) {
            // While disabled, events are not consumed, so they continue to other handlers.
            if (!owner.isDragAndDropEnabled()) {
                return;
            }

            EventType<DragEvent> type = e.getEventType();
            if (type.equals(DragEvent.DRAG_ENTERED)) {
                Dragboard dragboard = e.getDragboard();

                // Formats missing from the Dragboard are sent as empty strings; title and base URL
                // are always empty for incoming drags.
                String url = "";
                String title = "";
                String text = "";
                String html = "";
                String customData = "";

                if (dragboard.hasUrl()) {
                    url = dragboard.getUrl();
                }
                if (dragboard.hasString()) {
                    text = dragboard.getString();
                }
                if (dragboard.hasHtml()) {
                    html = dragboard.getHtml();
                }
                if (dragboard.hasContent(CUSTOM_FORMAT)) {
                    customData = (String) dragboard.getContent(CUSTOM_FORMAT);
                }

                // Replaces any stored outgoing data, so later over, leave and drop messages carry
                // what was found on the Dragboard.
                owner.dragData = new DragData(url, title, text, html, customData, "");

                Point2D screenPoint = getScreenPoint(e);
                Point2D clientPoint = getClientPoint(e);
                DragData dragData = owner.dragData;

                int x = (int) clientPoint.getX();
                int y = (int) clientPoint.getY();
                int scrX = (int) screenPoint.getX();
                int scrY = (int) screenPoint.getY();

                // Same Windows scaling as in dispatchDrop; e.g. a screen x of 900 at a factor of
                // 2.0 becomes 450.
                if (SystemInfo.isWindows()) {
                    double dpi = owner.memoryImage.getDeviceScaleFactor();
                    x /= dpi;
                    y /= dpi;
                    scrX /= dpi;
                    scrY /= dpi;
                }

                WebDragOperation dragOperations =
                    WebDragOperation.WebDragOperationEvery;
                owner.channel.send(new DragTargetMessage(MessageUIDGenerator
                                                             .generate(),
                                                         DragTargetMessage
                                                             .Flag
                                                             .DragTargetDragEnter,
                                                         x, y, scrX, scrY,
                                                         dragOperations, 0,
                                                         dragData.getUrl(),
                                                         dragData.getUrlTitle(),
                                                         dragData.getText(),
                                                         dragData.getHtml(),
                                                         dragData.getCustomData(),
                                                         dragData.getHtmlBaseUrl()));
                entered = true;
                // Resets the drop guard at the start of each entry into the node.
                dropped = false;
            } else if (type.equals(DragEvent.DRAG_OVER)) {
                if (!dropped) {
                    // JavaFX delivers DRAG_DROPPED only to a target that accepted a transfer mode
                    // during DRAG_OVER, so the mode the event reports is accepted.
                    e.acceptTransferModes(e.getTransferMode());
                    Point2D screenPoint = getScreenPoint(e);
                    Point2D clientPoint = getClientPoint(e);
                    DragData dragData = owner.dragData;
                    if (entered) {
                        int x = (int) clientPoint.getX();
                        int y = (int) clientPoint.getY();
                        int scrX = (int) screenPoint.getX();
                        int scrY = (int) screenPoint.getY();

                        if (SystemInfo.isWindows()) {
                            double dpi =
                                owner.memoryImage.getDeviceScaleFactor();
                            x /= dpi;
                            y /= dpi;
                            scrX /= dpi;
                            scrY /= dpi;
                        }

                        WebDragOperation dragOperations =
                            WebDragOperation.WebDragOperationEvery;
                        owner.channel.send(new DragTargetMessage(MessageUIDGenerator
                                                                     .generate(),
                                                                 DragTargetMessage
                                                                     .Flag
                                                                     .DragTargetDragOver,
                                                                 x, y, scrX,
                                                                 scrY,
                                                                 dragOperations,
                                                                 0,
                                                                 dragData.getUrl(),
                                                                 dragData.getUrlTitle(),
                                                                 dragData.getText(),
                                                                 dragData.getHtml(),
                                                                 dragData.getCustomData(),
                                                                 dragData.getHtmlBaseUrl()));
                    }
                }
            } else if (type.equals(DragEvent.DRAG_EXITED)) {
                if (!dropped) {
                    DragData dragData = owner.dragData;
                    if (entered) {
                        // Leave carries zero coordinates and no operation, because only the data
                        // fields matter here.
                        owner.channel.send(new DragTargetMessage(MessageUIDGenerator
                                                                     .generate(),
                                                                 DragTargetMessage
                                                                     .Flag
                                                                     .DragTargetDragLeave,
                                                                 0, 0, 0, 0,
                                                                 DragTargetMessage
                                                                     .WebDragOperation
                                                                     .WebDragOperationNone,
                                                                 0,
                                                                 dragData.getUrl(),
                                                                 dragData.getUrlTitle(),
                                                                 dragData.getText(),
                                                                 dragData.getHtml(),
                                                                 dragData.getCustomData(),
                                                                 dragData.getHtmlBaseUrl()));
                    }
                }
                // Cleared even after a drop, so a later over event without a fresh DRAG_ENTERED
                // sends nothing.
                entered = false;
            } else if (type.equals(DragEvent.DRAG_DONE)) {
                // Covers drags that finish without DRAG_DROPPED reaching this handler; when
                // DRAG_DROPPED already ran, dropped stops a second dispatch.
                if (!dropped) {
                    dispatchDrop(getScreenPoint(e), getClientPoint(e),
                                 entered, owner.dragData);
                    dropped = true;
                }
                // Re-arms the MOUSE_DRAGGED logic, so drag detection stays off until the peer
                // announces another drag.
                owner.dragStarted = false;
            } else if (type.equals(DragEvent.DRAG_DROPPED)) {
                dispatchDrop(getScreenPoint(e), getClientPoint(e), entered,
                             owner.dragData);
                dropped = true;
            }
            // Consumed for every drag event type once enabled, including types not matched above.
            e.consume();
        }
    }

}
