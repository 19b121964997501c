package com.teamdev.jxmaps.swing;

import com.teamdev.jxmaps.BrowserComponent;
import com.teamdev.jxmaps.Map;
import com.teamdev.jxmaps.MapBrowser;
import com.teamdev.jxmaps.MapReadyHandler;
import com.teamdev.jxmaps.MapServices;
import com.teamdev.jxmaps.MapViewOptions;
import com.teamdev.jxmaps.StreetViewPanorama;
import com.teamdev.jxmaps.internal.swing.internal.LightWeightWidget;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;

import javax.annotation.Nullable;
import javax.swing.JComponent;

/**
 * Swing component that shows a MapBrowser through a BrowserComponent, its only child. All map
 * calls are passed to the MapBrowser.
 */
public class MapView
        extends JComponent {

    private MapBrowser mapBrowser;
    private BrowserComponent browserComponent;

    public MapView() {
        this(new MapViewOptions());
    }

    public MapView(MapViewOptions options) {
        super();
        this.mapBrowser = new MapBrowser(options);
        this.browserComponent = new BrowserComponent(mapBrowser.getBrowser());
        // A default GridLayout has one cell, so the browser component fills the whole view when it
        // is resized.
        this.setLayout(new GridLayout());
        this.add(browserComponent);
    }

    /**
     * The enableStreetView flag is ignored; this behaves like the no-argument constructor.
     */
    @Deprecated
    public MapView(boolean enableStreetView) {
        this();
    }

    /**
     * The enableStreetView flag is ignored; only the options are used.
     */
    @Deprecated
    public MapView(boolean enableStreetView, MapViewOptions options) {
        this(options);
    }


    /**
     * Sets size of the map view canvas.
     *
     * @param size the new size of the canvas
     */
    public void setMapSize(Dimension size) {
        // Both dimensions go straight to the browser; a null size throws NullPointerException.
        mapBrowser.getBrowser().setSize(size.width, size.height);
    }

    /**
     * Returns main {@link Map} object which represents Google Map itself.
     *
     * @return instance of {@link Map} object
     */
    public Map getMap() {
        return mapBrowser.getMap();
    }

    /**
     * Returns Google Street View Panoramic Object that represents the panorama.
     *
     * @return instance of {@link StreetViewPanorama} object
     */
    public StreetViewPanorama getPanorama() {
        return mapBrowser.getPanorama();
    }

    /**
     * Sets callback which will be called once the map is ready for interaction.
     *
     * @param mapReadyHandler the callback for handling the map ready event
     */
    public void setOnMapReadyHandler(MapReadyHandler mapReadyHandler) {
        mapBrowser.setOnMapReadyHandler(mapReadyHandler);
    }

    /**
     * Provides access to various Google Maps services.
     *
     * @return instance of {@link MapServices} object
     */
    public MapServices getServices() {
        return mapBrowser.getServices();
    }

    /**
     * Disposes the underlying map browser.
     */
    public void dispose() {
        mapBrowser.dispose();
    }

    /**
     * Returns the image rendered by the Map View.
     * <p/>
     * If MapView was not created in lightweight mode, this method returns null.
     *
     * @return the rendered image, or null if the map browser is not lightweight
     */
    @Nullable
    public Image getImage() {
        if (!mapBrowser.isLightweight()) {
            return null;
        }
        // In lightweight mode the browser component's first child must be the LightWeightWidget,
        // or this cast fails.
        LightWeightWidget component = (LightWeightWidget)browserComponent.getComponent(0);
        return component.getImage();
    }

    public void setMapVisible(boolean mapVisible) {
        mapBrowser.setMapVisible(mapVisible);
    }

    public void setStreetViewVisible(boolean streetViewVisible) {
        mapBrowser.setStreetViewVisible(streetViewVisible);
    }

    public boolean getStreetViewVisible() {
        return mapBrowser.getStreetViewVisible();
    }

    public boolean getMapVisible() {
        return mapBrowser.getMapVisible();
    }

    /**
     * Waits until the map browser is ready for interaction.
     */
    public void waitReady() {
        mapBrowser.waitReady();
    }
}
