/*
 * Drives a single shared map through its jobs: camera moves, options, listeners, map types,
 * layers, projection, markers, info windows, shapes and the street view panorama. showMap builds a
 * lightweight Swing MapView in a 640x480 frame once for the whole class, waits for the map to
 * report ready and for its bounds to reflect the frame's width. Every test then works on that same
 * map. Tests that change lasting state, such as the zoom limits or the panorama split, set it back
 * before they end, and tests that read the bounds set the center and zoom themselves first.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.swing.MapView;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.awt.Dimension;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The map's own jobs, its overlays and the street view through a lightweight Swing MapView of
 * 640x480 pixels, created as a user creates it; the maps API is the stand-in in stubs/.
 */
class MapJobsTest {

    private static final LatLng ZURICH = new LatLng(47.3769, 8.5417);
    /**
     * Completed by the map-ready handler with the status the view reports; showMap waits on it,
     * and showsMap later reads the same status.
     */
    private static final CompletableFuture<MapStatus> ready = new CompletableFuture<>();
    private static JFrame frame;
    private static MapView view;
    private static Map map;

    @BeforeAll
    static void showMap() throws Exception {
        view = new MapView(new MapViewOptions(MapComponentType.LIGHTWEIGHT));
        view.setOnMapReadyHandler(ready::complete);
        frame = new JFrame("MapJobsTest");
        frame.add(view);
        frame.setSize(640, 480);
        frame.setVisible(true);
        // The view is waited on before getMap is called, and the ready future then gets up to 30
        // seconds; a timeout throws there and fails the whole class before any test runs.
        view.waitReady();
        map = view.getMap();
        ready.get(30, TimeUnit.SECONDS);
        // The frame's size reaches the browser a moment after the frame shows: wait for its 640
        // pixels, 225 degrees of longitude at zoom 2.
        map.setCenter(new LatLng(0, 0));
        map.setZoom(2);
        // Polls at most 100 times at 50 ms, about 5 seconds. If the width never arrives, the loop
        // simply ends and the bounds checks in the tests fail instead.
        for (int i = 0; i < 100 && Math.abs(map.getBounds().getNorthEast().getLng() - 112.5) > 1e-9; i++) {
            Thread.sleep(50);
        }
    }

    @AfterAll
    static void close() {
        // The view is disposed before the frame that holds it.
        view.dispose();
        frame.dispose();
    }

    @Test
    void showsMap() {
        // join returns at once, because showMap already waited for this future.
        assertEquals(MapStatus.MAP_STATUS_OK, ready.join());
        map.setCenter(ZURICH);
        assertEquals(8.5417, map.getCenter().getLng(), 1e-9);
    }

    @Test
    void movesZoomsAndReadsView() {
        map.setCenter(new LatLng(0, 0));
        map.setZoom(2);
        // 640x480 view pixels at zoom 2 are 640/1024 of the world's width.
        LatLngBounds bounds = map.getBounds();
        assertEquals(-112.5, bounds.getSouthWest().getLng(), 1e-9);
        assertEquals(112.5, bounds.getNorthEast().getLng(), 1e-9);
        assertEquals(-bounds.getSouthWest().getLat(), bounds.getNorthEast().getLat(), 1e-9);

        map.panTo(new LatLng(51.5074, -0.1278));
        map.setZoom(10);
        // At zoom 10 the world is 256 * 1024 pixels wide, so a pan of 256 pixels east moves the
        // center by 360 / 1024, about 0.3516 degrees. The next check adds that amount to the
        // longitude London was panned to.
        map.panBy(256, 0);
        assertEquals(10, map.getZoom());
        assertEquals(-0.1278 + 360.0 / 1024, map.getCenter().getLng(), 1e-9);

        map.fitBounds(new LatLngBounds(new LatLng(45, 5), new LatLng(48, 11)));
        // The fitted view must show both inner corners of the box, and its center longitude 8 is
        // the midpoint of 5 and 11.
        assertTrue(map.getBounds().contains(new LatLng(45.1, 5.1)) && map.getBounds().contains(new LatLng(47.9, 10.9)));
        assertEquals(8, map.getCenter().getLng(), 1e-9);

        map.setHeading(90);
        map.setTilt(45);
        map.setMapTypeId(MapTypeId.SATELLITE);
        assertEquals(90, map.getHeading());
        assertEquals(45, map.getTilt());
        // A MapTypeId reads back as its string value, here the lowercase id of the satellite type.
        assertEquals("satellite", map.getMapTypeId().getValue());
    }

    @Test
    void takesOptions() {
        ZoomControlOptions zoomControl = new ZoomControlOptions();
        zoomControl.setPosition(ControlPosition.RIGHT_BOTTOM);
        MapTypeStyler styler = new MapTypeStyler();
        styler.setColor("#1a3646");
        MapTypeStyle style = new MapTypeStyle();
        style.setFeatureType(MapTypeStyleFeatureType.WATER);
        style.setElementType(MapTypeStyleElementType.GEOMETRY);
        style.setStylers(new MapTypeStyler[]{styler});
        MapOptions options = new MapOptions();
        options.setZoomControl(true);
        options.setZoomControlOptions(zoomControl);
        options.setMapTypeControl(false);
        options.setStyles(new MapTypeStyle[]{style});
        options.setMinZoom(3);
        options.setMaxZoom(9);
        options.setCenter(new LatLng(40.7128, -74.006));
        options.setMapTypeId(MapTypeId.TERRAIN);
        // All settings go over in one call, and the center and map type read back at once.
        map.setOptions(options);

        assertEquals(-74.006, map.getCenter().getLng(), 1e-9);
        assertEquals("terrain", map.getMapTypeId().getValue());
        map.setZoom(15);
        // With minZoom 3 and maxZoom 9 a requested zoom is clamped: 15 reads back as 9, and 1
        // reads back as 3.
        assertEquals(9, map.getZoom());
        map.setZoom(1);
        assertEquals(3, map.getZoom());

        // The other tests here use zoom levels outside these limits.
        options.setMinZoom(0);
        options.setMaxZoom(22);
        // The same options object is sent again, so only the two limits change and the other
        // settings stay as they were.
        map.setOptions(options);
    }

    @Test
    void listenersGetEvents() {
        AtomicInteger zoomChanges = new AtomicInteger();
        MapEvent listener = new MapEvent() {
            @Override
            public void onEvent() {
                zoomChanges.incrementAndGet();
            }
        };
        map.addEventListener("zoom_changed", listener);
        map.setCenter(new LatLng(35.6762, 139.6503));
        map.setZoom(6);
        // The count is read right after setZoom without waiting, so the listener must have run by
        // the time setZoom returns; moving the center adds no zoom event.
        assertEquals(1, zoomChanges.get());
        map.removeEventListener(listener);
        map.setZoom(7);
        // Once the listener is removed, the change to zoom 7 leaves the count at 1.
        assertEquals(1, zoomChanges.get());
    }

    @Test
    void styledMapTypeIsRegisteredAndSelected() {
        MapTypeStyler styler = new MapTypeStyler();
        styler.setVisibility("off");
        MapTypeStyle style = new MapTypeStyle();
        style.setFeatureType(MapTypeStyleFeatureType.POI);
        style.setStylers(new MapTypeStyler[]{styler});
        StyledMapType styled = new StyledMapType(map, new MapTypeStyle[]{style});
        styled.setName("No POI");

        map.mapTypes().set("no_poi", styled);
        // The styled type is first registered under the id "no_poi" and then selected through a
        // MapTypeId built from that same id.
        map.setMapTypeId(new MapTypeId("no_poi"));

        assertEquals("no_poi", map.getMapTypeId().getValue());
        assertEquals("No POI", styled.getName());
    }

    @Test
    void trafficLayerIsAddedAndRemoved() {
        TrafficLayer traffic = new TrafficLayer(map);
        AtomicInteger mapChanges = new AtomicInteger();
        traffic.addEventListener("map_changed", new MapEvent() {
            @Override
            public void onEvent() {
                mapChanges.incrementAndGet();
            }
        });
        TrafficLayerOptions options = new TrafficLayerOptions();
        options.setAutoRefresh(false);
        // Setting options on the layer fires no map_changed. Only the remove below does, once, and
        // the count is read without waiting.
        traffic.setOptions(options);

        traffic.remove();
        assertEquals(1, mapChanges.get());
    }

    @Test
    void projectionConvertsBothWays() {
        Projection projection = map.getProjection();
        Point origin = projection.fromLatLngToPoint(new LatLng(0, 0));
        // Lat/lng (0, 0) lies at the middle of the 256-unit world square, so both coordinates are
        // 128.
        assertEquals(128, origin.getX(), 1e-9);
        assertEquals(128, origin.getY(), 1e-9);

        // Converting to a point and back returns the original coordinates to within 1e-9.
        LatLng back = projection.fromPointToLatLng(projection.fromLatLngToPoint(new LatLng(-33.8688, 151.2093)));
        assertEquals(-33.8688, back.getLat(), 1e-9);
        assertEquals(151.2093, back.getLng(), 1e-9);
    }

    @Test
    void scriptUrlTakesClientId() {
        MapViewOptions options = new MapViewOptions();
        options.setClientId("gme-client", "signature");
        assertEquals("https://maps.googleapis.com/maps/api/js?v=3.27&client=gme-client&signature=signature",
                options.getScriptUrl());
    }

    @Test
    void negativeMapSizeIsRefused() {
        // The negative width is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> view.setMapSize(new Dimension(-1, 300)));
    }

    /**
     * A permit for each event; a listener may run a moment after the call that caused the event
     * returned (a script sent without waiting, e.g. Marker.setPosition).
     */
    private static Semaphore events(MapObject object, String event) {
        // The semaphore starts with no permits, so a tryAcquire on it blocks until the listener
        // has released one permit per event.
        Semaphore events = new Semaphore(0);
        object.addEventListener(event, new MapEvent() {
            @Override
            public void onEvent() {
                events.release();
            }
        });
        return events;
    }

    @Test
    void markers() throws Exception {
        MarkerOptions options = new MarkerOptions();
        options.setTitle("Zürich HB");
        options.setDraggable(true);
        options.setZIndex(3);
        options.setLabelString("A");
        // An unset anchor point reads as (0, 0) in every options object.
        options.getAnchorPoint().setX(5);
        // The X set on the first options object does not appear in a new one, so each options
        // object has its own anchor point.
        assertEquals(0, new MarkerOptions().getAnchorPoint().getX());
        Marker marker = new Marker(map);
        marker.setOptions(options);
        Semaphore moves = events(marker, "position_changed");
        // The listener is registered before the position is set, so the position_changed event
        // cannot be missed.
        marker.setPosition(ZURICH);
        marker.setIcon("https://example.com/pin.png");

        // The check waits up to 10 seconds for the event before the position is read, since that
        // event may arrive after setPosition returns.
        assertTrue(moves.tryAcquire(10, TimeUnit.SECONDS));
        assertEquals(ZURICH.getLng(), marker.getPosition().getLng(), 1e-9);
        assertEquals("Zürich HB", marker.getTitle());
        assertTrue(marker.getDraggable());
        assertEquals(3, marker.getZIndex());
        // A label set as a string through the options reads back as a label whose text is that
        // string.
        assertEquals("A", marker.getLabel().getText());
        MarkerLabel label = new MarkerLabel();
        label.setText("Z");
        label.setColor("#ffffff");
        marker.setLabel(label);
        assertEquals("#ffffff", marker.getLabel().getColor());
        // The options keep a copy of the label as it was when set.
        options.setLabel(label);
        label.setText("Y");
        marker.setOptions(options);
        assertEquals("Z", marker.getLabel().getText());

        Semaphore removals = events(marker, "map_changed");
        marker.remove();
        // Removal is seen as a map_changed event on the marker.
        assertTrue(removals.tryAcquire(10, TimeUnit.SECONDS));
    }

    @Test
    void infoWindows() throws Exception {
        InfoWindow window = new InfoWindow(map);
        window.setContent("<b>Hello</b>");
        window.setPosition(ZURICH);
        // The listener is in place before the first open, so every map change of the window is
        // counted.
        Semaphore mapChanges = events(window, "map_changed");
        window.open(map);
        assertEquals("<b>Hello</b>", window.getContent());
        assertEquals(ZURICH.getLat(), window.getPosition().getLat(), 1e-9);

        Marker marker = new Marker(map);
        marker.setPosition(new LatLng(47.37, 8.55));
        window.open(map, marker);
        // Opening on the marker moves the window to the marker's position, which replaces the
        // ZURICH position set earlier.
        assertEquals(8.55, window.getPosition().getLng(), 1e-9);
        window.close();
        // Three permits are awaited, one for each of the open on the map, the open on the marker
        // and the close.
        assertTrue(mapChanges.tryAcquire(3, 10, TimeUnit.SECONDS));
        marker.remove();
    }

    @Test
    void shapes() {
        Polygon polygon = new Polygon(map);
        LatLng[] triangle = {new LatLng(47.38, 8.53), new LatLng(47.37, 8.55), new LatLng(47.36, 8.53)};
        polygon.setPath(triangle);
        assertEquals(8.55, polygon.getPath()[1].getLng(), 1e-9);
        LatLng[] hole = {new LatLng(47.371, 8.535), new LatLng(47.369, 8.54), new LatLng(47.367, 8.535)};
        polygon.setPaths(new LatLng[][]{triangle, hole});
        // An outer ring plus a hole make two paths, and getPath returned the first one.
        assertEquals(2, polygon.getPaths().length);
        assertEquals(47.367, polygon.getPaths()[1][2].getLat(), 1e-9);
        polygon.setPaths(null);
        // Passing null to setPaths leaves an empty path array, not null.
        assertEquals(0, polygon.getPath().length);
        PolygonOptions polygonOptions = new PolygonOptions();
        // A new options object starts with no paths.
        assertEquals(0, polygonOptions.getPaths().length);
        polygonOptions.setPaths(new LatLng[][]{hole});
        polygonOptions.setFillColor("#ff0000");
        polygonOptions.setEditable(true);
        polygon.setOptions(polygonOptions);
        assertTrue(polygon.getEditable());
        // Applying the options replaces the paths, so only the hole ring is left.
        assertEquals(1, polygon.getPaths().length);
        // The options read back from the page, as an object the page returns is read.
        PolygonOptions read = new PolygonOptions();
        // The options are turned into a page object and read back from it, and the vertices
        // survive the round trip.
        read.fromJSValue(map, polygonOptions.createJSValue(map));
        assertEquals(47.367, read.getPaths()[0][2].getLat(), 1e-9);
        polygon.remove();

        Polyline polyline = new Polyline(map);
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.setStrokeColor("#0000ff");
        polylineOptions.setGeodesic(true);
        polyline.setOptions(polylineOptions);
        polyline.setPath(triangle);
        assertEquals(3, polyline.getPath().length);
        polyline.setVisible(false);
        assertFalse(polyline.getVisible());
        polyline.remove();

        Circle circle = new Circle(map);
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.setCenter(ZURICH);
        circleOptions.setRadius(1000);
        circleOptions.setFillOpacity(0.5);
        circle.setOptions(circleOptions);
        circle.setRadius(2000);
        // setRadius after setOptions overrides the radius of 1000 from the options.
        assertEquals(2000, circle.getRadius());
        assertEquals(ZURICH.getLat(), circle.getCenter().getLat(), 1e-9);
        // 2 km north of the center: 0.018 degrees of latitude.
        LatLngBounds around = circle.getBounds();
        // At about 111 km per degree of latitude, 2000 m north is about 0.018 degrees; the
        // tolerance of 1e-4 allows for the exact earth radius used.
        assertEquals(0.0180, around.getNorthEast().getLat() - ZURICH.getLat(), 1e-4);
        // The point (47.39, 8.56) lies within the 2 km circle's bounding box.
        assertTrue(around.contains(new LatLng(47.39, 8.56)));

        Rectangle rectangle = new Rectangle(map);
        RectangleOptions rectangleOptions = new RectangleOptions();
        rectangleOptions.setBounds(new LatLngBounds(new LatLng(47.36, 8.52), new LatLng(47.39, 8.56)));
        rectangleOptions.setDraggable(true);
        rectangle.setOptions(rectangleOptions);
        assertTrue(rectangle.getDraggable());
        assertEquals(8.56, rectangle.getBounds().getNorthEast().getLng(), 1e-9);
        rectangle.setBounds(new LatLngBounds(new LatLng(47.30, 8.50), new LatLng(47.40, 8.60)));
        assertEquals(47.30, rectangle.getBounds().getSouthWest().getLat(), 1e-9);
        // With the third constructor argument true, the longitudes 179.5 and 180.5 keep their
        // values, so the box crossing the 180th meridian reads back its east edge as 180.5.
        rectangle.setBounds(new LatLngBounds(new LatLng(47.30, 179.5, true), new LatLng(47.40, 180.5, true)));
        assertEquals(180.5, rectangle.getBounds().getNorthEast().getLng(), 1e-9);
    }

    @Test
    void streetView() {
        // The span is measured before the panorama is requested, while the map still fills the
        // whole view.
        double wideSpan = map.getBounds().getNorthEast().getLng() - map.getBounds().getSouthWest().getLng();
        StreetViewPanorama panorama = view.getPanorama();
        // The panorama takes the right half of the view.
        double span = map.getBounds().getNorthEast().getLng() - map.getBounds().getSouthWest().getLng();
        // Asking for the panorama gives it half the view; at the same zoom the map then covers
        // half as many degrees of longitude.
        assertEquals(wideSpan / 2, span, 1e-9);

        panorama.setPosition(ZURICH);
        StreetViewPov pov = new StreetViewPov();
        pov.setHeading(120);
        pov.setPitch(10);
        panorama.setPov(pov);
        panorama.setZoom(2);
        assertEquals(ZURICH.getLng(), panorama.getPosition().getLng(), 1e-9);
        assertEquals(120, panorama.getPov().getHeading());
        assertEquals(10, panorama.getPov().getPitch());
        assertEquals(2, panorama.getZoom());
        assertEquals(StreetViewStatus.OK, panorama.getStatus());
        // A panorama that was just positioned reports status OK and is visible.
        assertTrue(panorama.getVisible());

        view.setStreetViewVisible(false);
        // With the panorama hidden, the map takes the whole view again and its span returns to
        // wideSpan.
        assertEquals(wideSpan, map.getBounds().getNorthEast().getLng() - map.getBounds().getSouthWest().getLng(), 1e-9);
        view.setStreetViewVisible(true);
        view.setMapVisible(false);
        assertFalse(view.getMapVisible());
        view.setMapVisible(true);
        // After hiding and showing the map, the view is split again, and the span equals the
        // half-view span measured earlier.
        assertEquals(span, map.getBounds().getNorthEast().getLng() - map.getBounds().getSouthWest().getLng(), 1e-9);
        // The other tests here use the whole view.
        view.setStreetViewVisible(false);
    }
}
