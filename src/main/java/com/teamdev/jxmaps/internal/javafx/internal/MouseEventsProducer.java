package com.teamdev.jxmaps.internal.javafx.internal;

import com.teamdev.jxmaps.internal.internal.MouseEventType;
import com.teamdev.jxmaps.internal.swing.internal.WebButton;

import java.util.EnumMap;
import java.util.Map;

import javafx.event.EventType;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;

/** Produces JavaFX mouse and scroll events from the underlying platform input events. */
public class MouseEventsProducer {

    private final Map<WebButton, MouseButton> buttonMap = new EnumMap<WebButton, MouseButton>(WebButton.class);

    private final Map<MouseEventType, EventType<? extends MouseEvent>> eventTypeMap;

    public MouseEventsProducer() {
        buttonMap.put(WebButton.ButtonNone, MouseButton.NONE);
        buttonMap.put(WebButton.ButtonLeft, MouseButton.PRIMARY);
        buttonMap.put(WebButton.ButtonMiddle, MouseButton.MIDDLE);
        buttonMap.put(WebButton.ButtonRight, MouseButton.SECONDARY);

        eventTypeMap = new EnumMap<MouseEventType, EventType<? extends MouseEvent>>(MouseEventType.class);
        // Only these six types are mapped. Any other type gives a null event type in
        // produceMouseEvent.
        eventTypeMap.put(MouseEventType.PRESS, MouseEvent.MOUSE_PRESSED);
        eventTypeMap.put(MouseEventType.RELEASE, MouseEvent.MOUSE_RELEASED);
        // A context-menu request is delivered as a plain release.
        eventTypeMap.put(MouseEventType.CONTEXT_MENU, MouseEvent.MOUSE_RELEASED);
        eventTypeMap.put(MouseEventType.MOVE, MouseEvent.MOUSE_MOVED);
        eventTypeMap.put(MouseEventType.ENTER, MouseEvent.MOUSE_ENTERED);
        eventTypeMap.put(MouseEventType.EXIT, MouseEvent.MOUSE_EXITED);
    }

    public MouseEvent produceMouseEvent(int mouseEventType, int x, int y, int button, int clickCount) {
        // Screen coordinates are set equal to the scene coordinates.
        int xRelScreen = x;
        int yRelScreen = y;

        // The unchecked cast is needed because the map stores EventType<? extends MouseEvent>.
        EventType<MouseEvent> eventType =
                (EventType<MouseEvent>) eventTypeMap.get(MouseEventType.from(mouseEventType));

        // A button code that is not in the map gives a null MouseButton.
        MouseButton mouseButton = buttonMap.get(WebButton.from(button));

        // All modifier and button-down flags are false, so the event carries no modifier or
        // held-button state.
        return new MouseEvent(eventType, x, y, xRelScreen, yRelScreen, mouseButton, clickCount,
                false, false, false, false, false, false, false, false, false, false, null);
    }

    public ScrollEvent produceScrollEvent(int x, int y) {
        ScrollEvent.HorizontalTextScrollUnits xUnits = ScrollEvent.HorizontalTextScrollUnits.NONE;
        ScrollEvent.VerticalTextScrollUnits yUnits = ScrollEvent.VerticalTextScrollUnits.NONE;
        double xMul = 0.0;
        double yMul = 0.0;
        int touchCount = 0;
        // As in produceMouseEvent, the pointer position is used for both the scene and the screen
        // coordinates. The message carries no wheel delta, so the deltas stay 0, like the zero
        // rotation of the Swing wheel event; text scroll units are NONE, so the multipliers stay 0.
        return new ScrollEvent(ScrollEvent.SCROLL,
                x, y, x, y,
                false, false, false, false, false, false,
                0, 0, 0, 0, 0, 0,
                xUnits, xMul, yUnits, yMul, touchCount, null
        );
    }
}
