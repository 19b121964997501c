/*
 * Queries each map service through the view's services object and checks what the callbacks
 * receive: geocoding, directions and their renderer, elevation, and place search and details.
 * Every callback pushes the arguments it got into the shared answers queue, and answer() takes the
 * oldest entry. Each query therefore has to produce exactly one callback before the next answer is
 * read, or later reads would pair with the wrong request. showMap sets up one lightweight Swing
 * MapView for the class, and the tests share its map; only the directions test moves the map.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.swing.MapView;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The map services (geocoding, directions and their renderer, elevation, places) through
 * {@code MapView.getServices()} of a lightweight Swing MapView; the services are the maps API
 * stand-in in stubs/, answering from stubs/places.tsv.
 */
class MapServicesTest {

    /** What each callback was handed, in order: {results, status[, pagination]}. */
    private static final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
    private static JFrame frame;
    private static MapView view;
    private static Map map;
    private static MapServices services;

    @BeforeAll
    static void showMap() throws Exception {
        view = new MapView(new MapViewOptions(MapComponentType.LIGHTWEIGHT));
        LinkedBlockingQueue<MapStatus> ready = new LinkedBlockingQueue<>();
        // The ready status is collected in a queue and polled for up to 30 seconds; a timeout
        // gives null, which fails the status check and the whole class.
        view.setOnMapReadyHandler(ready::add);
        frame = new JFrame("MapServicesTest");
        frame.add(view);
        frame.setSize(640, 480);
        frame.setVisible(true);
        view.waitReady();
        assertEquals(MapStatus.MAP_STATUS_OK, ready.poll(30, TimeUnit.SECONDS));
        map = view.getMap();
        services = view.getServices();
    }

    @AfterAll
    static void close() {
        view.dispose();
        frame.dispose();
    }

    private static Object[] answer() throws InterruptedException {
        // Waits up to 10 seconds for the next callback. A null entry means no callback arrived,
        // and the assertion fails with "no callback".
        Object[] answer = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull(answer, "no callback");
        return answer;
    }

    private static Object[] geocode(GeocoderRequest request) throws InterruptedException {
        // The callback is built with the shared map and reports through the answers queue, so the
        // call can return before the answer comes.
        services.getGeocoder().geocode(request, new GeocoderCallback(map) {
            @Override
            public void onComplete(GeocoderResult[] results, GeocoderStatus status) {
                answers.add(new Object[]{results, status});
            }
        });
        // Blocks until this request's callback has filled in its entry.
        return answer();
    }

    @Test
    void geocodes() throws Exception {
        GeocoderRequest request = new GeocoderRequest();
        request.setAddress("Kölner Dom, Köln");
        Object[] answer = geocode(request);
        assertEquals(GeocoderStatus.OK, answer[1]);
        GeocoderResult[] results = (GeocoderResult[]) answer[0];
        // A named place gives exactly one result.
        assertEquals(1, results.length);
        GeocoderResult dom = results[0];
        assertEquals("Domkloster 4, 50667 Köln, Germany", dom.getFormattedAddress());
        assertEquals("kolner-dom-de", dom.getPlaceId());
        assertTrue(Arrays.asList(dom.getTypes()).contains("church"));
        dom.setTypes(new String[]{"cathedral"});
        // Replacing the types on a result changes what getTypes returns afterwards.
        assertArrayEquals(new String[]{"cathedral"}, dom.getTypes());
        GeocoderAddressComponent[] parts = dom.getAddressComponents();
        assertEquals("Domkloster", parts[1].getLongName());
        // The types of an address component come back as an array, here with the single entry
        // "route".
        assertArrayEquals(new String[]{"route"}, parts[1].getTypes());
        assertEquals("NRW", parts[3].getShortName());
        GeocoderGeometry geometry = dom.getGeometry();
        assertEquals(50.941357, geometry.getLocation().getLat(), 1e-9);
        assertEquals(6.958307, geometry.getLocation().getLng(), 1e-9);
        assertEquals(GeocoderLocationType.ROOFTOP, geometry.getLocationType());
        // The result's location lies within both its bounds and its viewport.
        assertTrue(geometry.getBounds().contains(geometry.getLocation()));
        assertTrue(geometry.getViewport().contains(geometry.getLocation()));

        // A location gives the nearest place.
        request = new GeocoderRequest();
        request.setLocation(new LatLng(48.8581, 2.2950));
        answer = geocode(request);
        assertEquals(GeocoderStatus.OK, answer[1]);
        assertEquals("5 Avenue Anatole France, 75007 Paris, France",
                ((GeocoderResult[]) answer[0])[0].getFormattedAddress());

        request = new GeocoderRequest();
        request.setAddress("Atlantis");
        answer = geocode(request);
        // An unknown address gives ZERO_RESULTS with an empty array rather than null.
        assertEquals(GeocoderStatus.ZERO_RESULTS, answer[1]);
        assertEquals(0, ((GeocoderResult[]) answer[0]).length);

        answer = geocode(new GeocoderRequest());
        // A request with neither address nor location is refused as INVALID_REQUEST, again with an
        // empty array.
        assertEquals(GeocoderStatus.INVALID_REQUEST, answer[1]);
        assertEquals(0, ((GeocoderResult[]) answer[0]).length);
    }

    private static Object[] route(DirectionsRequest request) throws InterruptedException {
        services.getDirectionService().route(request, new DirectionsRouteCallback(map) {
            @Override
            public void onRoute(DirectionsResult result, DirectionsStatus status) {
                answers.add(new Object[]{result, status});
            }
        });
        return answer();
    }

    @Test
    void routesAndDrawsRoute() throws Exception {
        // Genève by name, through Zürich Hauptbahnhof by name, to Marienplatz by LatLng.
        DirectionsRequest request = new DirectionsRequest();
        request.setOriginString("Genève");
        DirectionsWaypoint via = new DirectionsWaypoint();
        via.setLocationString("Zürich Hauptbahnhof");
        request.setWaypoints(new DirectionsWaypoint[]{via});
        request.setDestination(new LatLng(48.137393, 11.575448));
        request.setTravelMode(TravelMode.DRIVING);
        request.setUnitSystem(UnitSystem.METRIC);
        Object[] answer = route(request);
        assertEquals(DirectionsStatus.OK, answer[1]);
        DirectionsResult result = (DirectionsResult) answer[0];
        DirectionsRoute route = result.getRoutes()[0];
        DirectionsLeg[] legs = route.getLegs();
        // One waypoint splits the route into two legs, origin to waypoint and waypoint to
        // destination, and the waypoint order holds the single index 0.
        assertEquals(2, legs.length);
        assertArrayEquals(new double[]{0}, route.getWaypointOrder());
        assertEquals("Genève, Switzerland", legs[0].getStartAddress());
        assertEquals("Bahnhofplatz, 8001 Zürich, Switzerland", legs[0].getEndAddress());
        assertEquals("Marienplatz, 80331 München, Germany", legs[1].getEndAddress());
        assertEquals(47.378177, legs[0].getEndLocation().getLat(), 1e-9);
        assertEquals(11.575448, legs[1].getEndLocation().getLng(), 1e-9);
        // Great-circle Genève - Zürich HB is 224.6 km; driving at 70 km/h takes 192.5 min.
        Distance distance = legs[0].getDistance();
        assertEquals(224000, distance.getValue(), 2000);
        // The text is the distance in meters turned into kilometers and rounded; for example,
        // 224600 m is 224.6 km, and Math.round gives "225 km".
        assertEquals(Math.round(distance.getValue() / 1000) + " km", distance.getText());
        // At 70 km/h, that is 70 / 3.6 ≈ 19.44 m/s, the duration in seconds is the distance
        // divided by that speed, to within 3 s: 224600 m gives about 11551 s, or 192.5 min, which
        // the text shows as "3 hours 13 mins".
        assertEquals(distance.getValue() / (70 / 3.6), legs[0].getDuration().getValue(), 3);
        assertEquals("3 hours 13 mins", legs[0].getDuration().getText());
        DirectionsStep step = legs[0].getSteps()[0];
        assertEquals("Head <b>northeast</b> toward <b>Zürich Hauptbahnhof</b>", step.getInstructions());
        assertEquals(TravelMode.DRIVING, step.getTravelMode());
        // The first step starts at the origin's latitude.
        assertEquals(46.204391, step.getPath()[0].getLat(), 1e-9);
        LatLng[] overview = route.getOverviewPath();
        assertEquals(6.143158, overview[0].getLng(), 1e-9);
        // The overview path starts at the origin's longitude and ends at the destination's
        // latitude.
        assertEquals(48.137393, overview[overview.length - 1].getLat(), 1e-9);

        DirectionsRenderer renderer = map.getDirectionsRenderer();
        renderer.setDirections(result);
        assertEquals(2, renderer.getDirections().getRoutes()[0].getLegs().length);
        // Showing the directions fits the viewport around the route, so both the start of the
        // first leg and the end of the second leg are in view.
        assertTrue(map.getBounds().contains(legs[0].getStartLocation()));
        assertTrue(map.getBounds().contains(legs[1].getEndLocation()));
        renderer.setRouteIndex(1);
        assertEquals(1, renderer.getRouteIndex());
        DirectionsRendererOptions options = new DirectionsRendererOptions();
        options.setRouteIndex(0);
        options.setPreserveViewport(true);
        renderer.setOptions(options);
        // Applying the renderer options sets the route index back to 0, and the directions shown
        // stay the same.
        assertEquals(0, renderer.getRouteIndex());
        assertEquals("Marienplatz, 80331 München, Germany",
                renderer.getDirections().getRoutes()[0].getLegs()[1].getEndAddress());
        map.setCenter(new LatLng(0, 0));
        renderer.setDirections(result);
        // With preserveViewport on, showing the route again leaves the center at (0, 0) instead of
        // fitting the view to the route.
        assertEquals(0, map.getCenter().getLat(), 1e-9);

        request = new DirectionsRequest();
        request.setOriginString("Genève");
        request.setDestinationString("Atlantis");
        request.setTravelMode(TravelMode.WALKING);
        answer = route(request);
        assertEquals(DirectionsStatus.NOT_FOUND, answer[1]);
        // An unknown destination gives NOT_FOUND with an empty routes array.
        assertEquals(0, ((DirectionsResult) answer[0]).getRoutes().length);
    }

    @Test
    void findsElevation() throws Exception {
        // One callback serves both elevation requests, and the queue keeps their answers apart by
        // order.
        ElevationCallback callback = new ElevationCallback(map) {
            @Override
            public void onComplete(ElevationResult[] results, ElevationStatus status) {
                answers.add(new Object[]{results, status});
            }
        };
        LocationElevationRequest at = new LocationElevationRequest();
        at.setLocations(new LatLng[]{new LatLng(45.976389, 7.658333), new LatLng(47.378177, 8.540212)});
        services.getElevationService().getElevationForLocations(at, callback);
        Object[] answer = answer();
        assertEquals(ElevationStatus.OK, answer[1]);
        ElevationResult[] results = (ElevationResult[]) answer[0];
        // The results come in the order of the requested locations.
        assertEquals(4478, results[0].getElevation(), 1e-9);
        assertEquals(408, results[1].getElevation(), 1e-9);
        assertEquals(7.658333, results[0].getLocation().getLng(), 1e-9);

        // Zürich (408 m) to Uetliberg (869 m) in 3 samples.
        PathElevationRequest along = new PathElevationRequest();
        along.setPath(new LatLng[]{new LatLng(47.376887, 8.541694), new LatLng(47.349722, 8.491944)});
        // Three samples give the two endpoints plus one point halfway between them.
        along.setSamples(3);
        services.getElevationService().getElevationAlongPath(along, callback);
        answer = answer();
        assertEquals(ElevationStatus.OK, answer[1]);
        results = (ElevationResult[]) answer[0];
        assertEquals(3, results.length);
        assertEquals(408, results[0].getElevation(), 1e-9);
        assertEquals(869, results[2].getElevation(), 1e-9);
        // The middle sample only has to lie within 1e-4 degrees of the plain average of the
        // endpoints.
        assertEquals((47.376887 + 47.349722) / 2, results[1].getLocation().getLat(), 1e-4);
        assertEquals((8.541694 + 8.491944) / 2, results[1].getLocation().getLng(), 1e-4);
        // The middle elevation lies strictly between the two endpoint elevations.
        assertTrue(results[1].getElevation() > 408 && results[1].getElevation() < 869);
        assertTrue(results[1].getResolution() > 0);
    }

    private static Object[] details(String placeId) throws InterruptedException {
        PlaceDetailsRequest request = new PlaceDetailsRequest();
        request.setPlaceId(placeId);
        services.getPlacesService().getDetails(request, new PlaceDetailsCallback(map) {
            @Override
            public void onComplete(PlaceResult place, PlacesServiceStatus status) {
                answers.add(new Object[]{place, status});
            }
        });
        return answer();
    }

    @Test
    void findsPlaces() throws Exception {
        PlacesService places = services.getPlacesService();
        PlaceNearbySearchCallback nearbyCallback = new PlaceNearbySearchCallback(map) {
            @Override
            public void onComplete(PlaceResult[] results, PlacesServiceStatus status, PlaceSearchPagination pagination) {
                answers.add(new Object[]{results, status, pagination});
            }
        };
        PlaceSearchRequest nearby = new PlaceSearchRequest();
        nearby.setLocation(new LatLng(48.858370, 2.294481));
        nearby.setKeyword("museum");
        nearby.setRankBy(RankBy.DISTANCE);
        // Ranking by distance returns the nearest result first, so the Paris museum comes before
        // the London one.
        places.nearbySearch(nearby, nearbyCallback);
        Object[] answer = answer();
        assertEquals(PlacesServiceStatus.OK, answer[1]);
        PlaceResult[] results = (PlaceResult[]) answer[0];
        assertEquals("Musée du Louvre", results[0].getName());
        assertEquals("British Museum", results[1].getName());

        nearby = new PlaceSearchRequest();
        nearby.setLocation(new LatLng(47.378177, 8.540212));
        nearby.setRadius(1500);
        nearby.setTypes(new String[]{"church"});
        places.nearbySearch(nearby, nearbyCallback);
        // Filtering by the church type within 1500 m leaves a single result.
        results = (PlaceResult[]) answer()[0];
        assertEquals(1, results.length);
        assertEquals("Grossmünster", results[0].getName());

        PlaceTextSearchCallback textCallback = new PlaceTextSearchCallback(map) {
            @Override
            public void onComplete(PlaceResult[] results, PlacesServiceStatus status, PlaceSearchPagination pagination) {
                answers.add(new Object[]{results, status, pagination});
            }
        };
        TextSearchRequest text = new TextSearchRequest();
        text.setQuery("museums in München");
        places.textSearch(text, textCallback);
        results = (PlaceResult[]) answer()[0];
        assertEquals(1, results.length);
        // A free-text query that names a city gives one result in that city.
        assertEquals("Museumsinsel 1, 80538 München, Germany", results[0].getFormattedAddress());

        // The 36 tourist attractions in the data, 20 a page; nextPage hands the rest to the callback.
        text = new TextSearchRequest();
        text.setType("tourist_attraction");
        places.textSearch(text, textCallback);
        answer = answer();
        // The first page holds 20 of the 36 results, and its pagination reports a further page.
        assertEquals(20, ((PlaceResult[]) answer[0]).length);
        PlaceSearchPagination pagination = (PlaceSearchPagination) answer[2];
        assertTrue(pagination.hasNextPage());
        // nextPage sends the rest to the same text callback, so answer() reads a second entry with
        // 36 - 20 = 16 results and no further page.
        pagination.nextPage();
        answer = answer();
        assertEquals(PlacesServiceStatus.OK, answer[1]);
        assertEquals(16, ((PlaceResult[]) answer[0]).length);
        assertFalse(((PlaceSearchPagination) answer[2]).hasNextPage());

        RadarSearchRequest radar = new RadarSearchRequest();
        radar.setLocation(new LatLng(51.507351, -0.127758));
        radar.setRadius(5000);
        radar.setKeyword("museum");
        places.radarSearch(radar, new PlaceRadarSearchCallback(map) {
            @Override
            public void onComplete(PlaceResult[] results, PlacesServiceStatus status) {
                answers.add(new Object[]{results, status});
            }
        });
        results = (PlaceResult[]) answer()[0];
        assertEquals(1, results.length);
        // Radar results carry a place id and a geometry.
        assertEquals("british-museum-gb", results[0].getPlaceId());
        assertEquals(51.519413, results[0].getGeometry().getLocation().getLat(), 1e-9);

        // details() sends a request with only the place id set and returns whatever the details
        // callback was handed.
        answer = details("eth-zurich-ch");
        assertEquals(PlacesServiceStatus.OK, answer[1]);
        PlaceResult eth = (PlaceResult) answer[0];
        assertEquals("ETH Zürich", eth.getName());
        assertEquals("Rämistrasse 101, 8092 Zürich, Switzerland", eth.getFormattedAddress());
        assertEquals("+41 44 632 11 11", eth.getInternationalPhoneNumber());
        assertEquals("044 632 11 11", eth.getFormattedPhoneNumber());
        assertEquals("https://ethz.ch", eth.getWebsite());
        // The rating is compared as the whole number 4.
        assertEquals(4, eth.getRating());
        assertTrue(Arrays.asList(eth.getTypes()).contains("university"));
        assertEquals(8.547680, eth.getGeometry().getLocation().getLng(), 1e-9);
        PlacePhoto photo = eth.getPhotos()[0];
        assertEquals(1600, photo.getWidth(), 1e-9);
        PhotoOptions size = new PhotoOptions();
        size.setMaxWidth(400);
        // Asking for a maximum width of 400 gives a photo URL that carries both maxwidth=400 and
        // maxheight=300.
        assertTrue(photo.getUrl(size).contains("maxwidth=400&maxheight=300"));

        // An unknown place id gives NOT_FOUND.
        assertEquals(PlacesServiceStatus.NOT_FOUND, details("no-such-place")[1]);
    }
}
