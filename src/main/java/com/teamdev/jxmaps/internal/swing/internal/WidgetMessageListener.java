/*
 * Routes messages received for a heavyweight widget to the matching static HeavyWeightWidget
 * handler, passing the widget given at construction. Dispatch is by message type. Each branch
 * casts the message to the class that goes with its type, so a message whose type and class
 * disagree would fail with a ClassCastException. Message types other than the five handled ones
 * are ignored.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnFocusedMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnHandleKeyEventMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnHandleMouseEventMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnKeyEventMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnTakeFocusMessage;

class WidgetMessageListener implements MessageListener {
    private final HeavyWeightWidget widget;

    WidgetMessageListener(HeavyWeightWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onMessage(Message message) {
        // The type is tested against the five focus, key and mouse types in turn, and at most one
        // handler runs per message.
        MessageType type = message.getType();
        if (type == MessageType.OnFocused) {
            HeavyWeightWidget.onFocused(this.widget, (OnFocusedMessage)message);
        } else if (type == MessageType.OnTakeFocus) {
            HeavyWeightWidget.onTakeFocus(this.widget, (OnTakeFocusMessage)message);
        } else if (type == MessageType.OnHandleKeyEvent) {
            HeavyWeightWidget.onHandleKeyEvent(this.widget, (OnHandleKeyEventMessage)message);
        } else if (type == MessageType.OnHandleMouseEvent) {
            HeavyWeightWidget.onHandleMouseEvent(this.widget, (OnHandleMouseEventMessage)message);
        } else if (type == MessageType.OnKeyEvent) {
            HeavyWeightWidget.onKeyEvent(this.widget, (OnKeyEventMessage)message);
        }

    }
}
