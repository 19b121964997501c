package com.teamdev.jxmaps.javafx;

import com.teamdev.jxmaps.BrowserPane;
import com.teamdev.jxmaps.Map;
import com.teamdev.jxmaps.MapBrowser;
import com.teamdev.jxmaps.MapReadyHandler;
import com.teamdev.jxmaps.MapServices;
import com.teamdev.jxmaps.MapViewOptions;
import com.teamdev.jxmaps.StreetViewPanorama;
import com.teamdev.jxmaps.internal.internal.SystemInfo;
import com.teamdev.jxmaps.internal.internal.ipc.IpcManager;
import com.teamdev.jxmaps.internal.javafx.internal.LightWeightWidget;

import java.awt.Dimension;

import javafx.application.Platform;
import javafx.scene.image.Image;
import javafx.scene.layout.StackPane;

/**
 * JavaFX node that shows a MapBrowser through a BrowserPane, its only child. All map calls are
 * passed to the MapBrowser.
 */
public class MapView extends StackPane {

    private MapBrowser mapBrowser;
    private BrowserPane browserPane;

    /**
     * Initializes the browser core on Mac OS.
     * <p/>
     * On Mac OS this method must not be called on the JavaFX Application Thread.
     * <p/>
     * It has no effect on other platforms.
     */
    public static void InitJavaFX() {
        if (SystemInfo.isMac()) {
            // Throws only when JavaFX is available and the caller is on the FX thread. Otherwise
            // the IPC manager is started from the current thread.
            if (SystemInfo.isMac() && SystemInfo.isJavaFxAvailable() && Platform.isFxApplicationThread()) {
                throw new IllegalStateException("Browser Core cannot be initialized in JavaFX Application Thread on Mac OS.");
            }
            IpcManager.getInstance().start();
        }
    }

    public MapView() {
        this(new MapViewOptions());
    }

    public MapView(MapViewOptions options) {
        this.mapBrowser = new MapBrowser(options);
        this.browserPane = new BrowserPane(mapBrowser.getBrowser());
        // getImage relies on the pane being the only child, and on its first child being the
        // lightweight widget.
        this.getChildren().add(browserPane);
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
     * Waits when MapView will be ready for interactions.
     */
    public void waitReady() {
        mapBrowser.waitReady();
    }

    /**
     * Returns the image rendered by the Map View.
     * <p/>
     * If MapView was not created in lightweight mode, this method returns null.
     *
     * @return the rendered image, or null if the map browser is not lightweight
     */
    public Image getImage() {
        if (!mapBrowser.isLightweight()) {
            return null;
        }
        // In lightweight mode the pane's first child must be the LightWeightWidget, or this cast
        // fails.
        LightWeightWidget lightWeightWidget = (LightWeightWidget)browserPane.getChildren().get(0);
        return lightWeightWidget.getImage();
    }

    public void setMapVisible(boolean visible) {
        mapBrowser.setMapVisible(visible);
    }

    public void setStreetViewVisible(boolean visible) {
        mapBrowser.setStreetViewVisible(visible);
    }

    public boolean getStreetViewVisible() {
        return mapBrowser.getStreetViewVisible();
    }

    public boolean getMapVisible() {
        return mapBrowser.getMapVisible();
    }
}
