/*
 * Checks that IpcValue's text form survives concatenation when some values hold non-ASCII
 * characters. Four values are wrapped, serialized and appended into one string, and parse must
 * split that string back into the same four typed values.
 */
package com.teamdev.jxmaps.internal;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IpcValueTest {

    @Test
    void nonAsciiStringKeepsTheRestOfTheListIntact() {
        // A value list is the values written one after another, as JsFunction sends parameters.
        StringBuilder text = new StringBuilder();
        for (Object value : new Object[]{"Zürich", 2.5, "São Paulo", true}) {
            text.append(IpcValue.serialize(IpcValue.wrap(value)));
        }
        List<IpcValue> values = IpcValue.parse(text.toString());
        // A boundary misplaced after either non-ASCII string would change the count or the
        // trailing values, so all four values are checked, not just the first.
        assertEquals(4, values.size());
        assertEquals("Zürich", values.get(0).getString());
        assertEquals(2.5, values.get(1).getDouble());
        assertEquals("São Paulo", values.get(2).getString());
        assertTrue(values.get(3).getBoolean());
    }
}
