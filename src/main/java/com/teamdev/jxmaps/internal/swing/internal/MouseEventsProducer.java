/*
 * Turns one web mouse event, given as integer type and button codes, into the AWT MouseEvent
 * objects a Swing component expects. Type and button codes go through two enum-keyed tables built
 * in the constructor. Wheel events become a single MouseWheelEvent, and other types become one
 * MouseEvent, or two when a release directly follows a press. The id of the last event produced is
 * kept between calls, so the instance carries state and calls must arrive in the order the events
 * occurred.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.internal.MouseEventType;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The class which produces mouse events with parameters specified in the method.
 *
 */
public class MouseEventsProducer {
    /**
     * Here we store pairs of web button codes and AWT button codes.
     */
    private final Map<WebButton, Integer> buttonCodes = new EnumMap<WebButton, Integer>(WebButton.class);
    /**
     * Here we store pairs of web mouse event types and AWT event codes.
     */
    private final Map<MouseEventType, Integer> eventCodes;

    /**
     * AWT id of the last event produced, used to detect a release that directly follows a press;
     * it starts at 0, which is none of the ids this class produces.
     */
    private int lastEventType;

    public MouseEventsProducer() {
        buttonCodes.put(WebButton.ButtonNone, MouseEvent.NOBUTTON);
        buttonCodes.put(WebButton.ButtonLeft, MouseEvent.BUTTON1);
        buttonCodes.put(WebButton.ButtonMiddle, MouseEvent.BUTTON2);
        buttonCodes.put(WebButton.ButtonRight, MouseEvent.BUTTON3);

        eventCodes = new EnumMap<MouseEventType, Integer>(MouseEventType.class);
        eventCodes.put(MouseEventType.PRESS, MouseEvent.MOUSE_PRESSED);
        eventCodes.put(MouseEventType.RELEASE, MouseEvent.MOUSE_RELEASED);
        // A context-menu event is delivered as a release, so it also yields a click when it
        // follows a press.
        eventCodes.put(MouseEventType.CONTEXT_MENU, MouseEvent.MOUSE_RELEASED);
        eventCodes.put(MouseEventType.MOVE, MouseEvent.MOUSE_MOVED);
        eventCodes.put(MouseEventType.WHEEL, MouseEvent.MOUSE_WHEEL);
        eventCodes.put(MouseEventType.ENTER, MouseEvent.MOUSE_ENTERED);
        eventCodes.put(MouseEventType.EXIT, MouseEvent.MOUSE_EXITED);
    }

    /**
     * Produces mouse events with parameters passed as arguments to this method.
     */
    public List<MouseEvent> produce(Component component, int mouseEvent, int x, int y, int nativeButton, int clickCount) {
        Integer eventCode = eventCodes.get(MouseEventType.from(mouseEvent));
        Integer buttonCode = buttonCodes.get(WebButton.from(nativeButton));
        final List<MouseEvent> mouseEvents = new ArrayList<MouseEvent>();
        // Wheel events use unit scrolling with a scroll amount of 1, and they break press/release
        // pairing: press, wheel, release gives no click because lastEventType becomes MOUSE_WHEEL.
        if (eventCode == MouseEvent.MOUSE_WHEEL) {
            mouseEvents
                    .add(
                    new MouseWheelEvent(
                            component,
                            eventCode,
                            System.currentTimeMillis(),
                            0,
                            x,
                            y,
                            clickCount,
                            false,
                            MouseWheelEvent.WHEEL_UNIT_SCROLL,
                            1,
                            0
                    )
            );

        } else {
            final boolean isReleasedAfterPress = (eventCode == MouseEvent.MOUSE_RELEASED) && (lastEventType == MouseEvent.MOUSE_PRESSED);
            if (isReleasedAfterPress) {
                // A release that directly follows a press also generates a click
                mouseEvents.add(
                        new MouseEvent(
                                component,
                                eventCode,
                                System.currentTimeMillis(),
                                0,
                                x,
                                y,
                                0,
                                0,
                                clickCount,
                                false,
                                buttonCode
                        )
                );
                // The second event becomes the click. Because lastEventType is then set to
                // MOUSE_CLICKED rather than MOUSE_RELEASED, the sequence press, release, release
                // yields [PRESSED], then [RELEASED, CLICKED], then a plain [RELEASED].
                eventCode = MouseEvent.MOUSE_CLICKED;
            }

            mouseEvents.add(
                    new MouseEvent(
                            component,
                            eventCode,
                            System.currentTimeMillis(),
                            0,
                            x,
                            y,
                            0,
                            0,
                            clickCount,
                            false,
                            buttonCode
                    )
            );
        }

        lastEventType = eventCode;
        return mouseEvents;
    }
}
