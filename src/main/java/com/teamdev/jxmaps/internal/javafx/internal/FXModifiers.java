/*
 * Immutable holder of the four keyboard modifier states that FXUtil.getJavaModifiers decodes from
 * an int; it carries no mouse button state.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

public final class FXModifiers {

    private final boolean ctrlDown;
    private final boolean metaDown;
    private final boolean shiftDown;
    private final boolean altDown;

    public FXModifiers(boolean isCtrlDown, boolean isMetaDown,
                       boolean isShiftDown, boolean isAltDown) {
        this.ctrlDown = isCtrlDown;
        this.metaDown = isMetaDown;
        this.shiftDown = isShiftDown;
        this.altDown = isAltDown;
    }

    public final boolean isCtrlDown() {
        return ctrlDown;
    }

    public final boolean isMetaDown() {
        return metaDown;
    }

    public final boolean isShiftDown() {
        return shiftDown;
    }

    public final boolean isAltDown() {
        return altDown;
    }
}
