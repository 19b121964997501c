package com.teamdev.jxmaps.swing;

import com.teamdev.jxmaps.LatLng;
import com.teamdev.jxmaps.Map;
import com.teamdev.jxmaps.MapComponentType;
import com.teamdev.jxmaps.MapMouseEvent;
import com.teamdev.jxmaps.MapStatus;
import com.teamdev.jxmaps.MapViewOptions;
import com.teamdev.jxmaps.Marker;
import com.teamdev.jxmaps.MapObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A lightweight Swing MapView in a shown window: the image the browser process paints, and the
 * user's mouse clicks on the view.
 */
class LightweightMapViewTest {

    private static final LatLng ZURICH = new LatLng(47.3769, 8.5417);
    private static JFrame frame;
    private static MapView view;
    private static Map map;

    @BeforeAll
    static void showMap() throws Exception {
        frame = new JFrame("LightweightMapViewTest");
        view = new MapView(new MapViewOptions(MapComponentType.LIGHTWEIGHT));
        CompletableFuture<MapStatus> ready = new CompletableFuture<>();
        view.setOnMapReadyHandler(ready::complete);
        frame.add(view);
        frame.setSize(640, 480);
        frame.setVisible(true);
        assertEquals(MapStatus.MAP_STATUS_OK, ready.get(30, TimeUnit.SECONDS));
        map = view.getMap();
        map.setCenter(ZURICH);
        map.setZoom(12);
    }

    @AfterAll
    static void close() {
        view.dispose();
        frame.dispose();
    }

    /**
     * The view pixel of a place, by the map's projection: world point minus the center's, times
     * 2^zoom, from the view's middle.
     */
    private static Point pixel(LatLng latLng) {
        var p = map.getProjection().fromLatLngToPoint(latLng);
        var c = map.getProjection().fromLatLngToPoint(map.getCenter());
        double k = Math.pow(2, map.getZoom());
        return new Point((int) Math.round((p.getX() - c.getX()) * k + view.getWidth() / 2.0),
                (int) Math.round((p.getY() - c.getY()) * k + view.getHeight() / 2.0));
    }

    private static BufferedImage imageWhere(Predicate<BufferedImage> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        BufferedImage image = (BufferedImage) view.getImage();
        while ((image == null || !condition.test(image)) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            image = (BufferedImage) view.getImage();
        }
        return image;
    }

    private static boolean red(BufferedImage image, int x, int y) {
        int rgb = image.getRGB(x, y);
        return (rgb >> 16 & 0xff) > 200 && (rgb >> 8 & 0xff) < 100;
    }

    @Test
    void imageShowsMarkerWhereProjectionPutsIt() throws Exception {
        LatLng at = new LatLng(47.39, 8.52);
        Point p = pixel(at);
        Marker marker = new Marker(map);
        marker.setPosition(at);

        // The pin stands on its point: red just above it, the map's background just below.
        BufferedImage image = imageWhere(i -> red(i, p.x, p.y - 10));
        assertEquals(view.getWidth(), image.getWidth());
        assertEquals(view.getHeight(), image.getHeight());
        assertTrue(red(image, p.x, p.y - 10));
        assertEquals(image.getRGB(5, 5), image.getRGB(p.x, p.y + 10));
        marker.remove();
    }

    /**
     * Presses and releases the left button at (x, y) of the view, as the window system delivers a
     * user's click.
     */
    private static void click(int x, int y) {
        Component widget = SwingUtilities.getDeepestComponentAt(view, x, y);
        Point at = SwingUtilities.convertPoint(view, x, y, widget);
        long now = System.currentTimeMillis();
        for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
                MouseEvent.MOUSE_CLICKED}) {
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(widget, id, now,
                    id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
                    at.x, at.y, 1, false, MouseEvent.BUTTON1));
        }
    }

    private static CompletableFuture<LatLng> clickOn(MapObject object) {
        CompletableFuture<LatLng> clicked = new CompletableFuture<>();
        object.addEventListener("click", new MapMouseEvent() {
            @Override
            public void onEvent(com.teamdev.jxmaps.MouseEvent mouseEvent) {
                clicked.complete(mouseEvent.latLng());
            }
        });
        return clicked;
    }

    @Test
    void clickGivesLatLngUnderPointerAndClicksMarker() throws Exception {
        CompletableFuture<LatLng> mapClicked = clickOn(map);
        click(100, 120);
        LatLng under = mapClicked.get(10, TimeUnit.SECONDS);
        Point p = pixel(under);
        assertEquals(100, p.x);
        assertEquals(120, p.y);

        LatLng at = new LatLng(47.36, 8.56);
        Marker marker = new Marker(map);
        marker.setPosition(at);
        CompletableFuture<LatLng> markerClicked = clickOn(marker);
        p = pixel(at);
        click(p.x, p.y - 20);
        assertEquals(at.getLat(), markerClicked.get(10, TimeUnit.SECONDS).getLat(), 1e-9);
        marker.remove();
    }
}
