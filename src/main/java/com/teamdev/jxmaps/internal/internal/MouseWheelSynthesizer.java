/*
 * Turns a series of mouse positions into synthetic AWT wheel events. Each call compares the new
 * position with the one stored by the previous call and returns up to two MouseWheelEvents, a
 * horizontal one and a vertical one, whose rotation equals the pixel movement. The stored position
 * persists between calls; reset clears it so that the next call only records a starting point.
 */
package com.teamdev.jxmaps.internal.internal;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

public final class MouseWheelSynthesizer {
    /**
     * The pair -1, -1 means no previous position, so an event that really arrives at (-1, -1) is
     * also treated as a first event.
     */
    private int lastX = -1;
    private int lastY = -1;

    public MouseWheelSynthesizer() {
    }

    public final void reset() {
        this.lastX = -1;
        this.lastY = -1;
    }

    public final List<MouseWheelEvent> convertToWheelEvents(MouseEvent event) {
        ArrayList wheelEvents = new ArrayList();
        int newX = event.getX();
        int newY = event.getY();
        boolean isTheFirstEvent = this.lastX == -1 && this.lastY == -1;
        if(isTheFirstEvent) {
            this.lastX = newX;
            this.lastY = newY;
            return wheelEvents;
        } else {
            MouseWheelEvent evt;
            // Deltas are previous minus new. From (100, 50) to (90, 53) this gives a horizontal
            // event with rotation 10 and the shift mask set, and a vertical event with rotation
            // -3.
            if((evt = createWheelEvent(event, this.lastX - newX, true)) != null) {
                wheelEvents.add(evt);
            }

            if((evt = createWheelEvent(event, this.lastY - newY, false)) != null) {
                wheelEvents.add(evt);
            }

            this.lastX = newX;
            this.lastY = newY;
            return wheelEvents;
        }
    }

    /**
     * Returns null for a zero delta, so an axis that didn't move produces no event and the list
     * may hold zero, one or two entries.
     */
    private static MouseWheelEvent createWheelEvent(MouseEvent event, int wheelDelta, boolean isShiftWheel) {
        if(wheelDelta != 0) {
            int mods = event.getModifiersEx();
            if(isShiftWheel) {
                // SHIFT_DOWN_MASK is the usual AWT way to mark horizontal scrolling.
                mods |= MouseEvent.SHIFT_DOWN_MASK;
            }

            // Unit scroll, amount 1, rotation equal to the pixel delta.
            return new MouseWheelEvent((Component)event.getSource(), MouseEvent.MOUSE_WHEEL, event.getWhen(), mods, event.getX(), event.getY(), 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, wheelDelta);
        } else {
            return null;
        }
    }
}
