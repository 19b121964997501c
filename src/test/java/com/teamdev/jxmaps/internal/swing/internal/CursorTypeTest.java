package com.teamdev.jxmaps.internal.swing.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Cursor;

import org.junit.jupiter.api.Test;

/**
 * A named cursor type gets the standard cursor that cursors.properties names for it.
 */
class CursorTypeTest {

    @Test
    void namedTypeGetsStandardCursorFromProperties() {
        Cursor cursor = CursorType.toJavaCursor(CursorType.TypeHand.ordinal(), new byte[0], 0, 0, 0, 0);

        assertEquals(Cursor.HAND_CURSOR, cursor.getType());
    }
}
