package com.teamdev.jxmaps.javafx;

import com.teamdev.jxmaps.LatLng;
import com.teamdev.jxmaps.LatLngBounds;
import com.teamdev.jxmaps.Map;
import com.teamdev.jxmaps.MapComponentType;
import com.teamdev.jxmaps.MapMouseEvent;
import com.teamdev.jxmaps.MapStatus;
import com.teamdev.jxmaps.MapViewOptions;
import com.teamdev.jxmaps.Marker;
import com.teamdev.jxmaps.internal.javafx.internal.HeavyWeightWidgets;
import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.input.MouseButton;
import javafx.scene.robot.Robot;
import javafx.stage.Stage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The JavaFX MapView as a JavaFX program shows it: in a Stage's Scene, made on the FX thread. One
 * lightweight view serves the tests; the heavyweight one has a Stage of its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MapViewTest {

    private static final LatLng ZURICH = new LatLng(47.3769, 8.5417);

    private static final CompletableFuture<MapStatus> status = new CompletableFuture<>();
    private static MapView mapView;
    private static Map map;

    @BeforeAll
    static void showMap() throws Exception {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // Another test class started the toolkit.
        }
        Platform.setImplicitExit(false);
        mapView = show(MapComponentType.LIGHTWEIGHT, status);
        map = mapView.getMap();
        map.setCenter(ZURICH);
        map.setZoom(12);
    }

    @AfterAll
    static void closeStage() {
        Platform.runLater(() -> mapView.getScene().getWindow().hide());
    }

    /**
     * Shows a new MapView of the type in a 640x480 Scene of its own Stage and waits until it is
     * ready.
     */
    private static MapView show(MapComponentType type, CompletableFuture<MapStatus> status) throws Exception {
        CompletableFuture<MapView> shown = new CompletableFuture<>();
        Platform.runLater(() -> {
            MapView view = new MapView(new MapViewOptions(type));
            view.setOnMapReadyHandler(status::complete);
            Stage stage = new Stage();
            stage.setScene(new Scene(view, 640, 480));
            stage.show();
            shown.complete(view);
        });
        MapView view = shown.get(30, TimeUnit.SECONDS);
        view.waitReady();
        return view;
    }

    private static void assertAt(LatLng expected, LatLng actual) {
        assertEquals(expected.getLat(), actual.getLat(), 1e-6);
        assertEquals(expected.getLng(), actual.getLng(), 1e-6);
    }

    /**
     * The view pixel of a place, by the map's projection: world point minus the center's, times
     * 2^zoom, from the view's middle.
     */
    private static Point2D pixel(LatLng latLng) {
        var p = map.getProjection().fromLatLngToPoint(latLng);
        var c = map.getProjection().fromLatLngToPoint(map.getCenter());
        double k = Math.pow(2, map.getZoom());
        return new Point2D(Math.round((p.getX() - c.getX()) * k + mapView.getWidth() / 2),
                Math.round((p.getY() - c.getY()) * k + mapView.getHeight() / 2));
    }

    private static boolean red(Image image, Point2D at) {
        int argb = image.getPixelReader().getArgb((int) at.getX(), (int) at.getY());
        return (argb >> 16 & 0xff) > 200 && (argb >> 8 & 0xff) < 100;
    }

    @Test
    void mapBecomesReadyAndTakesCenterZoomAndMarker() throws Exception {
        assertEquals(MapStatus.MAP_STATUS_OK, status.get(30, TimeUnit.SECONDS));
        Marker marker = new Marker(map);
        marker.setPosition(ZURICH);

        assertAt(ZURICH, map.getCenter());
        assertEquals(12, map.getZoom());
        assertAt(ZURICH, marker.getPosition());
        marker.remove();
    }

    @Test
    void imageIsTheFramePaintedWithTheMarker() throws Exception {
        LatLng at = new LatLng(47.39, 8.52);
        Point2D p = pixel(at);
        Marker marker = new Marker(map);
        marker.setPosition(at);

        // The pin stands on its point: red just above it, the map's background just below.
        Point2D above = p.add(0, -10);
        long end = System.currentTimeMillis() + 10000;
        while ((mapView.getImage() == null || !red(mapView.getImage(), above)) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Image image = mapView.getImage();
        assertEquals(mapView.getWidth(), image.getWidth());
        assertEquals(mapView.getHeight(), image.getHeight());
        assertTrue(red(image, above));
        assertEquals(image.getPixelReader().getArgb(5, 5), image.getPixelReader().getArgb((int) p.getX(), (int) p.getY() + 10));
        marker.remove();
    }

    @Test
    void clickGivesMapMouseEventWithLatLngUnderPointer() throws Exception {
        CompletableFuture<LatLng> clicked = new CompletableFuture<>();
        map.addEventListener("click", new MapMouseEvent() {
            @Override
            public void onEvent(com.teamdev.jxmaps.MouseEvent mouseEvent) {
                clicked.complete(mouseEvent.latLng());
            }
        });
        // The user's click, through the window system.
        Platform.runLater(() -> {
            Robot robot = new Robot();
            robot.mouseMove(mapView.localToScreen(100, 120));
            robot.mouseClick(MouseButton.PRIMARY);
        });

        assertEquals(new Point2D(100, 120), pixel(clicked.get(10, TimeUnit.SECONDS)));
    }

    @Test
    void heavyweightViewAttachesToItsWindowAndBecomesReady() throws Exception {
        CompletableFuture<MapStatus> heavyweightStatus = new CompletableFuture<>();
        MapView heavyweight = show(MapComponentType.HEAVYWEIGHT, heavyweightStatus);
        // The widget, in the BrowserPane that is the view's child.
        Node widget = ((Parent) heavyweight.getChildrenUnmodifiable().get(0)).getChildrenUnmodifiable().get(0);
        try {
            assertEquals(MapStatus.MAP_STATUS_OK, heavyweightStatus.get(30, TimeUnit.SECONDS));
            Map map = heavyweight.getMap();
            map.setCenter(ZURICH);
            map.setZoom(12);
            // The page has the size the widget gave the frame it attached to the Stage's window:
            // 640 px of the 256 * 2^12 px that span 360 degrees.
            LatLngBounds bounds = map.getBounds();
            assertEquals(640 * 360.0 / (256 << 12), bounds.getNorthEast().getLng() - bounds.getSouthWest().getLng(), 1e-6);
            assertNull(heavyweight.getImage());
        } finally {
            heavyweight.dispose();
            Platform.runLater(() -> heavyweight.getScene().getWindow().hide());
        }
        // Disposed while its window showed, the widget leaves the widgets in windows.
        long end = System.currentTimeMillis() + 10000;
        while (HeavyWeightWidgets.getInstance().getWidgets().contains(widget) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(HeavyWeightWidgets.getInstance().getWidgets().contains(widget));
    }

    /**
     * Runs last: the shared view is then the only browser, so disposing it ends the process.
     */
    @Test
    @Order(Integer.MAX_VALUE)
    void disposeEndsTheBrowserProcess() throws Exception {
        ProcessHandle process = ProcessHandle.current().children()
                .filter(p -> p.info().commandLine().orElse("").contains("ChromiumStub"))
                .findFirst().orElseThrow();

        mapView.dispose();

        process.onExit().get(10, TimeUnit.SECONDS);
        assertFalse(process.isAlive());
    }
}
