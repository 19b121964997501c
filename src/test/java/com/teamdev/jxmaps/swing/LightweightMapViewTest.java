/*
 * Drives one shared lightweight Swing MapView in a 640x480 frame, created before all tests and
 * disposed after them, with the map centered on Zurich at zoom 12. Tests turn places into view
 * pixels with pixel and poll the painted image with imageWhere. Input is fed as synthetic AWT
 * mouse, wheel and key events posted to the system event queue, and results arrive through futures
 * completed by map event listeners. Tests that add objects or move the map remove or restore them,
 * because later tests share the view.
 */
package com.teamdev.jxmaps.swing;

import com.teamdev.jxmaps.LatLng;
import com.teamdev.jxmaps.Map;
import com.teamdev.jxmaps.MapComponentType;
import com.teamdev.jxmaps.MapEvent;
import com.teamdev.jxmaps.MapMouseEvent;
import com.teamdev.jxmaps.MapStatus;
import com.teamdev.jxmaps.MapViewOptions;
import com.teamdev.jxmaps.Marker;
import com.teamdev.jxmaps.MapObject;
import com.teamdev.jxmaps.Polygon;
import com.teamdev.jxmaps.StreetViewLayout;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
        // If the map is not ready within 30 seconds the whole class fails here, since every test
        // needs a ready map.
        assertEquals(MapStatus.MAP_STATUS_OK, ready.get(30, TimeUnit.SECONDS));
        map = view.getMap();
        // Every pixel computation in the tests assumes this center and zoom.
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
        // For example, at zoom 12 k is 4096, so a place 0.01 world pixels east of the center lands
        // 0.01 * 4096 = 40.96, rounded to 41 pixels right of the middle.
        double k = Math.pow(2, map.getZoom());
        // Halving with 2.0 keeps the half pixel of an odd width until rounding, which integer
        // division would drop.
        return new Point((int) Math.round((p.getX() - c.getX()) * k + view.getWidth() / 2.0),
                (int) Math.round((p.getY() - c.getY()) * k + view.getHeight() / 2.0));
    }

    /**
     * Polls the view's image every 50 ms for up to 10 seconds until it exists and meets the
     * condition. On timeout it returns the last image, which may be null or still fail the
     * condition, so callers assert again.
     */
    private static BufferedImage imageWhere(MapView view, Predicate<BufferedImage> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        BufferedImage image = (BufferedImage) view.getImage();
        while ((image == null || !condition.test(image)) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            image = (BufferedImage) view.getImage();
        }
        return image;
    }

    /**
     * Red means a red channel above 200 and a green channel below 100 in the packed ARGB value;
     * blue is not checked.
     */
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
        BufferedImage image = imageWhere(view, i -> red(i, p.x, p.y - 10));
        assertEquals(view.getWidth(), image.getWidth());
        assertEquals(view.getHeight(), image.getHeight());
        assertTrue(red(image, p.x, p.y - 10));
        assertEquals(image.getRGB(5, 5), image.getRGB(p.x, p.y + 10));
        marker.remove();
    }

    private static void post(AWTEvent event) {
        // Posting to the system event queue has the events dispatched on the event dispatch
        // thread, in order, like real input.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
    }

    /**
     * Posts the left button's event `id` at (x, y) of the view, as the window system delivers a
     * user's mouse input.
     */
    private static void mouse(MapView view, int id, int x, int y) {
        // The event is addressed to the deepest component at the point, in that component's
        // coordinates, as the window system addresses mouse input.
        Component widget = SwingUtilities.getDeepestComponentAt(view, x, y);
        Point at = SwingUtilities.convertPoint(view, x, y, widget);
        // Only pressed and dragged events carry BUTTON1_DOWN_MASK, since the button is held during
        // them. The click count is always 1.
        post(new MouseEvent(widget, id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0,
                at.x, at.y, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Presses and releases the left button at (x, y) of the view.
     */
    private static void click(MapView view, int x, int y) {
        for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
                MouseEvent.MOUSE_CLICKED}) {
            mouse(view, id, x, y);
        }
    }

    /**
     * Registers a click listener on a map, marker or polygon and returns a future completed with
     * the event's LatLng. The listener is never removed, and later clicks only complete an already
     * completed future, which has no effect.
     */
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
        click(view, 100, 120);
        LatLng under = mapClicked.get(10, TimeUnit.SECONDS);
        Point p = pixel(under);
        assertEquals(100, p.x);
        // The clicked LatLng must map back to exactly (100, 120), so the input coordinates and the
        // projection agree to the pixel.
        assertEquals(120, p.y);

        LatLng at = new LatLng(47.36, 8.56);
        Marker marker = new Marker(map);
        marker.setPosition(at);
        CompletableFuture<LatLng> markerClicked = clickOn(marker);
        p = pixel(at);
        // Clicks 20 pixels above the marker's point, on the pin that stands above its position.
        click(view, p.x, p.y - 20);
        assertEquals(at.getLat(), markerClicked.get(10, TimeUnit.SECONDS).getLat(), 1e-9);
        marker.remove();
    }

    @Test
    void clickInsidePolygonReachesItButItsHoleReachesTheMap() throws Exception {
        LatLng[] ring = {new LatLng(47.40, 8.50), new LatLng(47.40, 8.58), new LatLng(47.35, 8.58),
                new LatLng(47.35, 8.50)};
        LatLng[] hole = {new LatLng(47.39, 8.52), new LatLng(47.39, 8.56), new LatLng(47.36, 8.56),
                new LatLng(47.36, 8.52)};
        Polygon polygon = new Polygon(map);
        polygon.setPaths(new LatLng[][]{ring, hole});
        CompletableFuture<LatLng> polygonClicked = clickOn(polygon);
        // This future exists before the first click, so a map click fired for the ring click would
        // complete it with the ring's point and fail the hole check.
        CompletableFuture<LatLng> mapClicked = clickOn(map);

        // The ring spans 47.35-47.40 N by 8.50-8.58 E and the hole spans 47.36-47.39 N by
        // 8.52-8.56 E. At 8.54 E, latitude 47.395 lies in the ring north of the hole, while 47.375
        // lies inside the hole.
        Point inRing = pixel(new LatLng(47.395, 8.54));
        click(view, inRing.x, inRing.y);
        assertEquals(inRing, pixel(polygonClicked.get(10, TimeUnit.SECONDS)));
        Point inHole = pixel(new LatLng(47.375, 8.54));
        click(view, inHole.x, inHole.y);
        assertEquals(inHole, pixel(mapClicked.get(10, TimeUnit.SECONDS)));
        polygon.remove();
    }

    @Test
    void dragMovesTheMapWithThePointerAndWheelAndPlusKeyZoom() throws Exception {
        CompletableFuture<Void> dragged = new CompletableFuture<>();
        // A semaphore is used because zoom_changed fires once for the wheel and once for the key,
        // and each tryAcquire waits for one of them.
        Semaphore zoomed = new Semaphore(0);
        map.addEventListener("dragend", new MapEvent() {
            @Override
            public void onEvent() {
                dragged.complete(null);
            }
        });
        map.addEventListener("zoom_changed", new MapEvent() {
            @Override
            public void onEvent() {
                zoomed.release();
            }
        });
        int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;
        // Read before the drag so that its pixel afterwards shows how far the map moved.
        LatLng center = map.getCenter();
        mouse(view, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(view, MouseEvent.MOUSE_DRAGGED, x - 50, y);
        mouse(view, MouseEvent.MOUSE_DRAGGED, x - 100, y);
        mouse(view, MouseEvent.MOUSE_RELEASED, x - 100, y);
        dragged.get(10, TimeUnit.SECONDS);
        // The place that was under the pointer went along with it.
        assertEquals(new Point(x - 100, y), pixel(center));

        double zoom = map.getZoom();
        Component widget = SwingUtilities.getDeepestComponentAt(view, x, y);
        // One notch away from the user.
        post(new MouseWheelEvent(widget, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, x, y, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1));
        assertTrue(zoomed.tryAcquire(10, TimeUnit.SECONDS));
        // The zoom was 12 after the drag, so a single notch must give exactly 13.
        assertEquals(zoom + 1, map.getZoom());
        for (int id : new int[]{KeyEvent.KEY_PRESSED, KeyEvent.KEY_TYPED, KeyEvent.KEY_RELEASED}) {
            // '+' is sent as Shift with VK_EQUALS pressed and released, plus a typed '+' whose
            // code must be VK_UNDEFINED, which AWT requires for KEY_TYPED events.
            post(new KeyEvent(widget, id, System.currentTimeMillis(), InputEvent.SHIFT_DOWN_MASK,
                    id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : KeyEvent.VK_EQUALS, '+'));
        }
        assertTrue(zoomed.tryAcquire(10, TimeUnit.SECONDS));
        assertEquals(zoom + 2, map.getZoom());
        // Restores the shared zoom and center for later tests. This fires zoom_changed once more,
        // releasing a permit that nothing waits for.
        map.setZoom(12);
        map.setCenter(ZURICH);
    }

    /**
     * With the panorama on the left, the page puts the map's div in the right half: drawn there,
     * and clicked there.
     */
    @Test
    void panoramaOnTheLeftPutsTheMapOnTheRight() throws Exception {
        MapViewOptions options = new MapViewOptions(MapComponentType.LIGHTWEIGHT);
        options.streetViewLayout().setPosition(StreetViewLayout.Position.LEFT);
        MapView split = new MapView(options);
        CompletableFuture<MapStatus> ready = new CompletableFuture<>();
        split.setOnMapReadyHandler(ready::complete);
        JFrame window = new JFrame("Panorama on the left");
        // A preferred size with pack makes the view 800x400, so the map's right half runs from x
        // 400 to 800 with its center at x 600.
        split.setPreferredSize(new Dimension(800, 400));
        window.add(split);
        window.pack();
        window.setVisible(true);
        try {
            assertEquals(MapStatus.MAP_STATUS_OK, ready.get(30, TimeUnit.SECONDS));
            split.getPanorama();
            Map right = split.getMap();
            right.setCenter(new LatLng(0, 0));
            right.setZoom(3);
            CompletableFuture<LatLng> clicked = clickOn(right);
            // 40 pixels east of the map's center, at 2^3 pixels a world pixel of 360/256 degrees.
            click(split, 640, 200);
            // Worked through: 40 / 8 = 5 world pixels, times 360 / 256 gives 7.03125 degrees east
            // of longitude 0.
            assertEquals(40 / 8.0 * 360 / 256, clicked.get(10, TimeUnit.SECONDS).getLng(), 1e-9);
            // The panorama's half stays white; the map's background fills the right half.
            BufferedImage image = imageWhere(split, i -> i.getRGB(600, 200) != i.getRGB(200, 200));
            assertEquals(0xffffffff, image.getRGB(200, 200));
            assertFalse(image.getRGB(600, 200) == 0xffffffff);
        } finally {
            split.dispose();
            window.dispose();
        }
    }
}
