/*
 * Builds the map view and attaches its ready handler first, then shows the window; the map is set
 * up only when the handler runs with an OK status, not in main itself.
 */
package com.teamdev.jxmaps.example;

import com.teamdev.jxmaps.LatLng;
import com.teamdev.jxmaps.Map;
import com.teamdev.jxmaps.MapComponentType;
import com.teamdev.jxmaps.MapReadyHandler;
import com.teamdev.jxmaps.MapStatus;
import com.teamdev.jxmaps.MapViewOptions;
import com.teamdev.jxmaps.Marker;
import com.teamdev.jxmaps.swing.MapView;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Shows a map centered on Zürich with a marker, in a Swing window with a lightweight MapView.
 */
public class MapExample {

    public static void main(String[] args) {
        final MapView mapView = new MapView(new MapViewOptions(MapComponentType.LIGHTWEIGHT));
        mapView.setOnMapReadyHandler(new MapReadyHandler() {
            @Override
            public void onMapReady(MapStatus status) {
                // Any status other than OK leaves the map with no center, zoom or marker.
                if (status == MapStatus.MAP_STATUS_OK) {
                    Map map = mapView.getMap();
                    LatLng zurich = new LatLng(47.3769, 8.5417);
                    map.setCenter(zurich);
                    map.setZoom(12);
                    // The marker is tied to this map by its constructor, and its position and
                    // title are set after that.
                    Marker marker = new Marker(map);
                    marker.setPosition(zurich);
                    marker.setTitle("Zürich");
                }
            }
        });

        JFrame frame = new JFrame("JxMaps example");
        // EXIT_ON_CLOSE ends the application when the window is closed.
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.add(mapView, BorderLayout.CENTER);
        frame.setSize(800, 600);
        // A null argument centers the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
