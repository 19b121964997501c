/*
 * Hosts one map page in an internal Browser. The constructor registers a load listener and then
 * loads HTML that pulls in the maps script from the options and lays out a "map" div and a "pano"
 * div. When the main frame finishes loading, the listener puts the callback registry on window,
 * builds the Map and MapServices, sets loaded, wakes waitReady callers and then calls the ready
 * handler. getMap and getServices return null until that has happened. Which div is shown and how
 * large it is gets set through the page function jxmaps_setVisibility.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.BrowserType;
import com.teamdev.jxmaps.internal.JSValue;

public class MapBrowser {
    private Browser browser;
    private Map map;
    private MapReadyHandler mapReadyHandler;
    /**
     * Guards loaded. Both listener callbacks set loaded while holding this lock, and waitReady
     * waits on it.
     */
    private final Object lock = new Object();
    private boolean loaded = false;
    private StreetViewPanorama streetViewPanorama;
    private MapServices mapServices;

    /**
     * Also read once when the page is built, so the first call in the HTML shows the map because
     * the value starts as true.
     */
    private boolean mapVisible = true;

    public MapBrowser(MapViewOptions options) {
        browser = new Browser(options.getComponentType() == MapComponentType.LIGHTWEIGHT ?
                BrowserType.LIGHTWEIGHT :
                BrowserType.HEAVYWEIGHT);

        //  listen load events
        browser.addLoadListener(new LoadListener() {
            @Override
            public final void onFinishLoading(FinishLoadingEvent finishLoadingEvent) {
                // Only the main frame's load builds the map; loads of other frames do nothing
                // here.
                if (finishLoadingEvent.isMainFrame()) {
                    JsCallbackRegistry callbackRegistry =
                            JsCallbackRegistry.getInstance();
                    JSValue window = browser.executeJavaScriptWithResult("window");
                    // Set before the Map is created, so window.jxmapsCallback already exists when
                    // the JavaScript map object is made.
                    window.toJSObject().setProperty("jxmapsCallback", callbackRegistry);
                    map = new Map(browser, "map");
                    mapServices = new MapServices(map);
                    // This local shadows the field and is always true, so on this path the handler
                    // receives MAP_STATUS_OK.
                    boolean loaded = true;
                    synchronized(lock) {
                        MapBrowser.this.loaded = true;
                        lock.notifyAll();
                    }
                    try {
                        // Pauses 200 ms before looking for the handler, so that one set just
                        // after the view was made is found. An interrupt ends the pause early and
                        // is swallowed.
                        Thread.sleep(200);
                    } catch (InterruptedException ignored) {
                    }
                    // If no handler is set by this point, this path neither calls one nor
                    // refreshes the page visibility.
                    if(mapReadyHandler != null){
                        updateVisibility();
                        mapReadyHandler.onMapReady(loaded ?
                                MapStatus.MAP_STATUS_OK :
                                MapStatus.MAP_STATUS_ERROR);
                    }
                }
            }

            // Marks loaded and wakes waiters without creating a Map. Its local loaded is always
            // false, so a handler receives MAP_STATUS_ERROR on this path.
            @Override
            public final void onEvent() {
                boolean loaded = false;
                synchronized(lock) {
                    MapBrowser.this.loaded = true;
                    lock.notifyAll();
                }
                if(mapReadyHandler != null){
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ignored) {
                    }
                   updateVisibility();
                    mapReadyHandler.onMapReady(loaded ?
                            MapStatus.MAP_STATUS_OK :
                            MapStatus.MAP_STATUS_ERROR);
                }
            }
        });

        // pSize is the panorama's percentage of the page and mSize is the map's percentage. For
        // example, a size of 30 gives the panorama 30% and the map 70% when both are shown.
        int pSize = options.streetViewLayout().getSize();
        int mSize = 100 - pSize;
        StreetViewLayout.Position position = options.streetViewLayout().getPosition();
        // TOP or BOTTOM stacks the divs, so sizes are set by height; the other positions set sizes
        // by width. RIGHT or BOTTOM puts the map div first, so the panorama follows it.
        boolean panoIsVert = position == StreetViewLayout.Position.TOP || position == StreetViewLayout.Position.BOTTOM;
        boolean panoIsRightBottom = position == StreetViewLayout.Position.RIGHT || position == StreetViewLayout.Position.BOTTOM;
        String firstDivId = panoIsRightBottom ? "map" : "pano";
        String secondDivId = !panoIsRightBottom ? "map" : "pano";
        String cPos = panoIsVert ? "top" : "left";
        String wh = panoIsVert ? "height" : "width";
        String ww = panoIsVert ? "width" : "height";

        //  load html page with maps api script
        //language=HTML
        browser.loadHtml(
                "<!DOCTYPE html><html>\n" +
                        "  <head>\n" +
                        "   <script type=\"text/javascript\" src=\"" + options.getScriptUrl() + "\"></script>" +
                        "    <meta name=\"viewport\" content=\"initial-scale=1.0\">\n" +
                        "    <meta charset=\"utf-8\">\n" +
                        "    <style> html, body {height: 100%; margin: 0;padding: 0;} #map, #pano { float: " + cPos + "; " + ww + ": 100%}</style>\n" +
                        "    <script> function jxmaps_setVisibility(showMap, showPano) {" +
                        "map.style.display = showMap ? \"block\" : \"none\";" +
                        "                                                               pano.style.display = showPano ? \"block\" : \"none\";" +
                        "                                                               pano.style." + wh + " = showMap ? \"" + pSize + "%\" : \"100%\";" +
                        "                                                               map.style." + wh + "= showPano ? \"" + mSize + "%\" : \"100%\";" +
                        "                                                               google.maps.event.trigger(map, \"resize\");" +
                        "google.maps.event.trigger(pano, \"resize\");" +
                        "   }</script>" +
                        "  </head>\n" +
                        "  <body>\n" +
                        "    <div id=\"" + firstDivId + "\"></div>\n" +
                        "    <div id=\"" + secondDivId + "\"></div>\n" +
                        "    <script> jxmaps_setVisibility( " + mapVisible + ", false)</script>" +
                        "  </body></html>"
        );
    }

    public MapServices getServices() {
        return mapServices;
    }

    /**
     * The panorama is shown only after getPanorama has created it and while streetViewVisible is
     * true. The map center is read before the layout changes and set again afterwards, so the map
     * stays on the same point after its div is resized.
     */
    private void updateVisibility() {
        LatLng c = null;
        boolean mapVisible = this.mapVisible;
        boolean panoVisible = streetViewPanorama != null && streetViewVisible;
        Map map = getMap();
        if (map != null) {
            c = map.getCenter();
        }
        browser.executeJavaScript("jxmaps_setVisibility(" +
                mapVisible +
                "," +
                panoVisible +
                ");"
        );
        if(c != null) {
            map.setCenter(c);
        }
    }

    /**
     * The load callbacks read this field about 200 ms after loading, so a handler set later than
     * that is not called.
     */
    public void setOnMapReadyHandler(MapReadyHandler mapReadyHandler) {
        this.mapReadyHandler = mapReadyHandler;
    }

    public Map getMap() {
        return map;
    }

    /**
     * Created on the first call in the "pano" div and linked to the map, then the divs are resized
     * to show it. map.setStreetView runs on the map field, which is null before the page has
     * loaded.
     */
    public StreetViewPanorama getPanorama() {
        if(streetViewPanorama == null){
            streetViewPanorama = new StreetViewPanorama(map, "pano");
            map.setStreetView(streetViewPanorama);
            updateVisibility();
        }
        return streetViewPanorama;
    }

    /**
     * Blocks until either load callback sets loaded. An interrupt ends the wait early and keeps
     * the thread's interrupt status.
     */
    public void waitReady() {
        synchronized (lock) {
            // Loops so that a wakeup while loaded is still false goes back to waiting.
            while (!loaded) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Only an actual change calls updateVisibility, so passing the current value runs no
     * JavaScript.
     */
    public void setMapVisible(boolean mapVisible) {
        if(this.mapVisible != mapVisible){
            this.mapVisible = mapVisible;
            updateVisibility();
        }
    }

    public void dispose() {
        browser.dispose();
    }

    public Browser getBrowser(){
        return browser;
    }

    /**
     * Reflects the component type chosen from MapViewOptions in the constructor.
     */
    public boolean isLightweight() {
        return browser.getBrowserType() == BrowserType.LIGHTWEIGHT;
    }

    /**
     * Starts as true, so a panorama is shown as soon as getPanorama creates it.
     */
    private boolean streetViewVisible = true;

    /**
     * As with setMapVisible, only a change triggers a layout update.
     */
    public void setStreetViewVisible(boolean streetViewVisible) {
        if(this.streetViewVisible != streetViewVisible){
            this.streetViewVisible = streetViewVisible;
            updateVisibility();
        }
    }

    public boolean getStreetViewVisible(){
        return streetViewVisible;
    }

    public boolean getMapVisible() {
        return mapVisible;
    }
}
