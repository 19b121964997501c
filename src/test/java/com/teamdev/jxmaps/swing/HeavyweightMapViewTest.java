/*
 * Shows a Swing MapView built with default options in a 640x480 JFrame and waits for the map-ready
 * status. It then sets center, zoom and a marker, checks that the map's bounds span exactly the
 * view's width, and checks that getImage returns null.
 */
package com.teamdev.jxmaps.swing;

import com.teamdev.jxmaps.LatLng;
import com.teamdev.jxmaps.LatLngBounds;
import com.teamdev.jxmaps.Map;
import com.teamdev.jxmaps.MapStatus;
import com.teamdev.jxmaps.Marker;
import org.junit.jupiter.api.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * A Swing MapView with the default options (heavyweight: the browser's native window attached to
 * the Swing window) in a shown window.
 */
class HeavyweightMapViewTest {

    @Test
    void showsMapInNativeWindowAndTakesMarker() throws Exception {
        JFrame frame = new JFrame("HeavyweightMapViewTest");
        MapView view = new MapView();
        CompletableFuture<MapStatus> ready = new CompletableFuture<>();
        view.setOnMapReadyHandler(ready::complete);
        frame.add(view);
        frame.setSize(640, 480);
        frame.setVisible(true);
        try {
            assertEquals(MapStatus.MAP_STATUS_OK, ready.get(30, TimeUnit.SECONDS));
            Map map = view.getMap();
            map.setCenter(new LatLng(47.3769, 8.5417));
            map.setZoom(12);
            LatLng at = new LatLng(47.39, 8.52);
            Marker marker = new Marker(map);
            marker.setPosition(at);

            assertEquals(at.getLng(), marker.getPosition().getLng(), 1e-9);
            // The map measures the native window the view attached: its width in view pixels.
            LatLngBounds bounds = map.getBounds();
            // Projection x values are world pixels at zoom 0, so the difference across the bounds
            // times 2^zoom is the width in view pixels. For example, at zoom 12 a 640-pixel view
            // spans 640 / 4096 = 0.15625 world pixels.
            double width = map.getProjection().fromLatLngToPoint(bounds.getNorthEast()).getX()
                    - map.getProjection().fromLatLngToPoint(bounds.getSouthWest()).getX();
            assertEquals(view.getWidth(), width * Math.pow(2, map.getZoom()), 1e-6);
            // With the browser drawing into its own native window, the view has no image to
            // return.
            assertNull(view.getImage());
        } finally {
            // The view and frame are released even when an assertion fails, so no browser window
            // outlives the test.
            view.dispose();
            frame.dispose();
        }
    }
}
