package com.teamdev.jxmaps.internal.swing.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Cursor;

import org.junit.jupiter.api.Test;

/**
 * A named cursor type gets the standard cursor that cursors.properties names for it; a custom one
 * gets its bitmap.
 */
class CursorTypeTest {

    @Test
    void namedTypeGetsStandardCursorFromProperties() {
        Cursor cursor = CursorType.toJavaCursor(CursorType.TypeHand.ordinal(), new byte[0], 0, 0, 0, 0);

        assertEquals(Cursor.HAND_CURSOR, cursor.getType());
    }

    /**
     * A bitmap wider than the display's largest cursor is shrunk to it, and its hotspot with it.
     */
    @Test
    void shrunkCustomCursorKeepsHotspotOnItsBitmap() {
        Cursor cursor = CursorType.toJavaCursor(CursorType.TypeCustom.ordinal(), new byte[4000 * 4], 4000, 1, 3999, 0);

        assertEquals(Cursor.CUSTOM_CURSOR, cursor.getType());
    }
}
