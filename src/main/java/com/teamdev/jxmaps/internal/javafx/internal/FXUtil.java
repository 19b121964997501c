/*
 * Translates between JavaFX input events and integer codes. Static maps take JavaFX mouse and key
 * event types to MouseEventType and KeyEventType values, and their getValue() results are the
 * codes returned. Modifier flags are ORed into bit masks from KeyModifiers, and a fixed bit layout
 * is decoded back into FXModifiers.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import java.util.HashMap;
import java.util.Map;

import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.stage.Window;

public class FXUtil {

    /**
     * Filled once in the static block and only read afterwards. The mouse map has seven entries,
     * so types such as DRAG_DETECTED map to no code.
     */
    private static final Map<EventType<MouseEvent>, MouseEventType> mouseEventTypes =
        new HashMap<EventType<MouseEvent>, MouseEventType>();
    private static final Map<EventType<KeyEvent>, KeyEventType> keyEventTypes =
        new HashMap<EventType<KeyEvent>, KeyEventType>();

    static {
        mouseEventTypes.put(MouseEvent.MOUSE_CLICKED, MouseEventType.MOUSE_CLICKED);
        mouseEventTypes.put(MouseEvent.MOUSE_PRESSED, MouseEventType.MOUSE_PRESSED);
        mouseEventTypes.put(MouseEvent.MOUSE_RELEASED, MouseEventType.MOUSE_RELEASED);
        mouseEventTypes.put(MouseEvent.MOUSE_MOVED, MouseEventType.MOUSE_MOVED);
        mouseEventTypes.put(MouseEvent.MOUSE_ENTERED, MouseEventType.MOUSE_ENTERED);
        mouseEventTypes.put(MouseEvent.MOUSE_EXITED, MouseEventType.MOUSE_EXITED);
        mouseEventTypes.put(MouseEvent.MOUSE_DRAGGED, MouseEventType.MOUSE_DRAGGED);

        keyEventTypes.put(KeyEvent.KEY_PRESSED, KeyEventType.KEY_PRESSED);
        keyEventTypes.put(KeyEvent.KEY_RELEASED, KeyEventType.KEY_RELEASED);
        keyEventTypes.put(KeyEvent.KEY_TYPED, KeyEventType.KEY_TYPED);
    }

    /**
     * Returns 0 for any mouse event type missing from the map.
     */
    public static int getNativeEventType(MouseEvent e) {
        EventType<? extends MouseEvent> eventType = e.getEventType();
        MouseEventType mouseEventType = mouseEventTypes.get(eventType);
        if (mouseEventType != null) {
            return mouseEventType.getValue();
        }
        return 0;
    }

    /**
     * Returns 0 for key types other than pressed, released and typed.
     */
    public static int getNativeEventType(KeyEvent e) {
        EventType<KeyEvent> eventType = e.getEventType();
        KeyEventType keyEventType = keyEventTypes.get(eventType);
        if (keyEventType != null) {
            return keyEventType.getValue();
        }
        return 0;
    }

    /**
     * The reverse lookup scans the key map's entries, so it is linear in its three entries; a code
     * with no matching entry throws IllegalArgumentException rather than returning a default.
     */
    public static EventType<KeyEvent> getJavaEventType(int type) {
        for (Map.Entry<EventType<KeyEvent>, KeyEventType> entry : keyEventTypes
            .entrySet()) {
            if (entry.getValue().getValue() == type) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unsupported event type: " + type);
    }

    /**
     * Builds the mask by ORing one KeyModifiers value per held key; e.g. Shift with Ctrl gives
     * SHIFT_DOWN_MASK | CTRL_DOWN_MASK, and no keys gives 0.
     */
    public static int getModifiers(KeyEvent e) {
        int modifiers = 0;

        if (e.isShiftDown()) {
            modifiers |= KeyModifiers.SHIFT_DOWN_MASK.getValue();
        }

        if (e.isControlDown()) {
            modifiers |= KeyModifiers.CTRL_DOWN_MASK.getValue();
        }

        if (e.isAltDown()) {
            modifiers |= KeyModifiers.ALT_DOWN_MASK.getValue();
        }

        if (e.isMetaDown()) {
            modifiers |= KeyModifiers.META_DOWN_MASK.getValue();
        }

        return modifiers;
    }

    public static int getModifiers(ScrollEvent e) {
        int modifiers = 0;

        if (e.isShiftDown()) {
            modifiers |= KeyModifiers.SHIFT_DOWN_MASK.getValue();
        }

        if (e.isControlDown()) {
            modifiers |= KeyModifiers.CTRL_DOWN_MASK.getValue();
        }

        if (e.isAltDown()) {
            modifiers |= KeyModifiers.ALT_DOWN_MASK.getValue();
        }

        if (e.isMetaDown()) {
            modifiers |= KeyModifiers.META_DOWN_MASK.getValue();
        }

        return modifiers;
    }

    /**
     * Unlike the key and scroll versions, this also ORs in the left, middle and right button masks
     * for buttons held during the event.
     */
    public static int getNativeModifiers(MouseEvent e) {
        int modifiers = 0;

        if (e.isShiftDown()) {
            modifiers |= KeyModifiers.SHIFT_DOWN_MASK.getValue();
        }

        if (e.isControlDown()) {
            modifiers |= KeyModifiers.CTRL_DOWN_MASK.getValue();
        }

        if (e.isAltDown()) {
            modifiers |= KeyModifiers.ALT_DOWN_MASK.getValue();
        }

        if (e.isMetaDown()) {
            modifiers |= KeyModifiers.META_DOWN_MASK.getValue();
        }

        if (e.isPrimaryButtonDown()) {
            modifiers |= KeyModifiers.LEFT_BUTTON_MASK.getValue();
        }

        if (e.isMiddleButtonDown()) {
            modifiers |= KeyModifiers.MIDDLE_BUTTON_MASK.getValue();
        }

        if (e.isSecondaryButtonDown()) {
            modifiers |= KeyModifiers.RIGHT_BUTTON_MASK.getValue();
        }

        return modifiers;
    }

    /**
     * These modifiers do not contain mouse button states.
     *
     * @param modifiers The int representation of modifiers
     */
    public static FXModifiers getJavaModifiers(int modifiers) {
        // Decodes fixed bits rather than KeyModifiers values: 1 is shift, 2 control, 4 alt and 8
        // meta, so 3 gives shift and control and other bits are ignored.
        boolean controlDown = false;
        boolean shiftDown = false;
        boolean metaDown = false;
        boolean altDown = false;

        if ((modifiers & 2) != 0) {
            controlDown = true;
        }

        if ((modifiers & 1) != 0) {
            shiftDown = true;
        }

        if ((modifiers & 4) != 0) {
            altDown = true;
        }

        if ((modifiers & 8) != 0) {
            metaDown = true;
        }

        return new FXModifiers(controlDown, metaDown, shiftDown, altDown);
    }

    /**
     * Returns null when the node is null or is not yet attached to a Scene.
     */
    public static Window getWindowForNode(Node node) {
        if (node != null) {
            Scene scene = node.getScene();
            if (scene != null) {
                return scene.getWindow();
            }
        }
        return null;
    }
}
