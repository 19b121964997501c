/*
 * Checks the geometry of LatLng and LatLngBounds on plain Java values: containment, extend, union,
 * intersects, span and the two text forms. No map or page is involved, so each test builds its own
 * values and the tests share no state.
 */
package com.teamdev.jxmaps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The geometry of LatLng and LatLngBounds, which is computed in Java without a browser.
 */
class LatLngBoundsTest {

    @Test
    void extendAndUnionGrowTheBoundsThatContainsAndIntersectsCheck() {
        LatLngBounds bounds = new LatLngBounds(new LatLng(10, 20), new LatLng(30, 40));
        assertTrue(bounds.contains(new LatLng(20, 30)));
        assertFalse(bounds.contains(new LatLng(35, 30)));

        bounds.extend(new LatLng(35, 10));
        assertTrue(bounds.contains(new LatLng(35, 30)));
        // Extending by (35, 10) moves the west edge from 20 down to 10 and the north edge from 30
        // up to 35, so the string lists south 10, west 10, north 35, east 40.
        assertEquals("[10,10,35,40]", bounds.toString());

        LatLngBounds apart = new LatLngBounds(new LatLng(50, 50), new LatLng(60, 60));
        assertFalse(bounds.intersects(apart));
        LatLngBounds union = bounds.union(apart);
        // The union runs from the south-west corner of the extended bounds, (10, 10), to the
        // north-east corner of the other, (60, 60); it now holds both inputs, so it intersects
        // each of them.
        assertEquals("10,10,60,60", union.toUrlValue(6));
        assertTrue(union.intersects(apart));
        assertTrue(union.intersects(bounds));
    }

    @Test
    void unsetBoundsStayEmptyAfterACallerExtendsThem() {
        new RectangleOptions().getBounds().extend(new LatLng(10, 10));
        // Extending the unset bounds of one options object must not show up in the bounds of a new
        // one.
        assertTrue(new RectangleOptions().getBounds().isEmpty());
    }

    @Test
    void toSpanGivesTheSizeOfTheBounds() {
        LatLng span = new LatLngBounds(new LatLng(10, 20), new LatLng(30, 45)).toSpan();

        assertEquals(20, span.getLat(), 1e-9);
        // The span is north minus south, 30 - 10 = 20, and east minus west, 45 - 20 = 25.
        assertEquals(25, span.getLng(), 1e-9);
    }

    @Test
    void toUrlValueRoundsToThePrecision() {
        assertEquals("51.51,-0.13", new LatLng(51.50735, -0.12776).toUrlValue(2));

        LatLngBounds bounds = new LatLngBounds(new LatLng(10.12, 20), new LatLng(30, 40.26));
        // Rounding happens per value: 10.12 gives 10.1 and 40.26 gives 40.3, while whole numbers
        // print without a fraction, as 20 and 30.
        assertEquals("10.1,20,30,40.3", bounds.toUrlValue(1));
    }
}
