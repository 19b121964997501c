package com.teamdev.jxmaps;

/**
 * This object defines the properties that can be set on a StreetViewPanorama.
 */
public class StreetViewPanoramaOptions extends MapObject {

    /**
     * Each field below is tied to the StreetViewPanorama option named by its constructor string.
     * That string must match the option key exactly.
     */
    @JxMapsProperty
    private final BooleanProperty addressControl = new BooleanProperty("addressControl");

    /**
     * This nested options object is stored under one key, separate from the addressControl on/off
     * flag above.
     */
    @JxMapsProperty
    private final StreetViewAddressControlOptions.Property addressControlOptions =
        new StreetViewAddressControlOptions.Property("addressControlOptions");

    @JxMapsProperty
    private final BooleanProperty clickToGo = new BooleanProperty("clickToGo");

    /**
     * This acts on all default controls at once. Individual flags such as zoomControl can still
     * override it.
     */
    @JxMapsProperty
    private final BooleanProperty disableDefaultUI = new BooleanProperty("disableDefaultUI");

    /**
     * The sense is inverted: true turns double-click zoom off, and false leaves it on.
     */
    @JxMapsProperty
    private final BooleanProperty disableDoubleClickZoom = new BooleanProperty("disableDoubleClickZoom");

    @JxMapsProperty
    private final BooleanProperty enableCloseButton = new BooleanProperty("enableCloseButton");

    @JxMapsProperty
    private final BooleanProperty fullscreenControl = new BooleanProperty("fullscreenControl");

    @JxMapsProperty
    private final FullScreenControlOptions.Property fullscreenControlOptions =
        new FullScreenControlOptions.Property("fullscreenControlOptions");

    @JxMapsProperty
    private final BooleanProperty imageDateControl = new BooleanProperty("imageDateControl");

    @JxMapsProperty
    private final BooleanProperty panControl = new BooleanProperty("panControl");

    @JxMapsProperty
    private final BooleanProperty linksControl = new BooleanProperty("linksControl");

    /**
     * These are the settings for the pan control. They are kept apart from the panControl flag, so
     * setting one leaves the other unchanged.
     */
    @JxMapsProperty
    private final PanControlOptions.Property panControlOptions = new PanControlOptions.Property("panControlOptions");

    /**
     * This is the panorama ID. When both pano and position are given, pano decides which panorama
     * is shown, and position is not used to pick it.
     */
    @JxMapsProperty
    private final StringProperty pano = new StringProperty("pano");

    /**
     * This is the location used to pick a panorama when no pano ID is set.
     */
    @JxMapsProperty
    private final LatLng.Property position = new LatLng.Property("position");

    /**
     * This is the initial camera orientation. Heading and pitch are held in StreetViewPov.
     */
    @JxMapsProperty
    private final StreetViewPov.Property pov = new StreetViewPov.Property("pov");

    @JxMapsProperty
    private final BooleanProperty scrollWheel = new BooleanProperty("scrollwheel");

    @JxMapsProperty
    private final BooleanProperty visible = new BooleanProperty("visible");

    @JxMapsProperty
    private final BooleanProperty zoomControl = new BooleanProperty("zoomControl");

    /**
     * These are the settings for the zoom control, independent of the zoomControl flag above.
     */
    @JxMapsProperty
    private final ZoomControlOptions.Property zoomControlOptions = new ZoomControlOptions.Property("zoomControlOptions");

    /**
     * The map argument is ignored. The object is built exactly as by the no-arg constructor.
     */
    @Deprecated
    public StreetViewPanoramaOptions(Map map) {
        this();
    }

    public StreetViewPanoramaOptions() {
    }

    /**
     * Represents the presence of the address control.
     *
     * @return <code>true</code> if the address control is present, <code>false</code> otherwise
     */
    public boolean getAddressControl() {
        return addressControl.get();
    }

    public void setAddressControl(boolean addressControl) {
        this.addressControl.set(addressControl);
    }

    /**
     * Returns the address control options
     *
     * @return the address control options
     */
    public StreetViewAddressControlOptions getAddressControlOptions() {
        return addressControlOptions.get();
    }

    public void setAddressControlOptions(StreetViewAddressControlOptions addressControlOptions) {
        this.addressControlOptions.set(addressControlOptions);
    }

    /**
     * Indicates whether to change the viewing direction of the panorama when clicked, turning the panning control into
     * a proper Street View navigational control.
     *
     * @return <code>true</code> if the click to go is enabled, <code>false</code> otherwise
     */
    public boolean getClickToGo() {
        return clickToGo.get();
    }

    public void setClickToGo(boolean clickToGo) {
        this.clickToGo.set(clickToGo);
    }

    /**
     * Enables/disables all default UI. May be overridden individually.
     *
     * @return <code>true</code> if the default UI is disabled, <code>false</code> otherwise
     */
    public boolean getDisableDefaultUI() {
        return disableDefaultUI.get();
    }

    public void setDisableDefaultUI(boolean disableDefaultUI) {
        this.disableDefaultUI.set(disableDefaultUI);
    }

    /**
     * Enable/disable zoom in on Street View by double-click
     *
     * @return <code>true</code> if the double click zooming is disabled, <code>false</code> otherwise
     */
    public boolean getDisableDoubleClickZoom() {
        return disableDoubleClickZoom.get();
    }

    public void setDisableDoubleClickZoom(boolean disableDoubleClickZoom) {
        this.disableDoubleClickZoom.set(disableDoubleClickZoom);
    }

    /**
     * Represents the close button.
     *
     * @return <code>true</code> if the close button is enabled, <code>false</code> otherwise
     */
    public boolean getEnableCloseButton() {
        return enableCloseButton.get();
    }

    public void setEnableCloseButton(boolean enableCloseButton) {
        this.enableCloseButton.set(enableCloseButton);
    }

    /**
     * Returns the state of fullscreen control
     *
     * @return the state of fullscreen control
     */
    public boolean getFullscreenControl() {
        return fullscreenControl.get();
    }

    public void setFullscreenControl(boolean fullscreenControl) {
        this.fullscreenControl.set(fullscreenControl);
    }

    /**
     * Returns the options for fullscreen control
     *
     * @return the options for fullscreen control
     */
    public FullScreenControlOptions getFullscreenControlOptions() {
        return fullscreenControlOptions.get();
    }

    public void setFullscreenControlOptions(FullScreenControlOptions fullscreenControlOptions) {
        this.fullscreenControlOptions.set(fullscreenControlOptions);
    }

    /**
     * Indicates whether to show an image date control, a small text overlay with the date and location of the
     * panorama navigator.
     *
     * @return <code>true</code> in case of image date control enabled or <code>false</code> otherwise
     */
    public boolean getImageDateControl() {
        return imageDateControl.get();
    }

    public void setImageDateControl(boolean imageDateControl) {
        this.imageDateControl.set(imageDateControl);
    }

    /**
     * Represents the visibility of the direction links.
     *
     * @return <code>true</code> if the direction links are visible, <code>false</code> otherwise
     */
    public boolean getLinksControl() {
        return linksControl.get();
    }

    public void setLinksControl(boolean linksControl) {
        this.linksControl.set(linksControl);
    }

    /**
     * Returns the state of pan control
     *
     * @return the state of pan control
     */
    public boolean getPanControl() {
        return panControl.get();
    }

    public void setPanControl(boolean panControl) {
        this.panControl.set(panControl);
    }

    /**
     * Returns the options for pan control
     *
     * @return the options for pan control
     */
    public PanControlOptions getPanControlOptions() {
        return panControlOptions.get();
    }

    public void setPanControlOptions(PanControlOptions panControlOptions) {
        this.panControlOptions.set(panControlOptions);
    }

    /**
     * The panorama ID for this panorama. The panorama ID takes precedence over the position.
     *
     * @return the panorama ID for this panorama
     */
    public String getPano() {
        return pano.getValue();
    }

    /**
     * The panorama ID for this panorama. The panorama ID takes precedence over the position.
     */
    public void setPano(String pano) {
        this.pano.setValue(pano);
    }

    /**
     * The StreetViewPanorama's position.
     *
     * @return the panorama position
     */
    public LatLng getPosition() {
        return position.get();
    }

    /**
     * The StreetViewPanorama's position.
     */
    public void setPosition(LatLng position) {
        // While a pano ID is also set, this does not change which panorama is chosen.
        this.position.set(position);
    }

    /**
     * The camera orientation for this panorama.
     *
     * @return the camera orientation for this panorama
     */
    public StreetViewPov getPov() {
        return pov.get();
    }

    /**
     * The camera orientation for this panorama.
     *
     * @param pov the camera orientation for this panorama
     */
    public void setPov(StreetViewPov pov) {
        this.pov.set(pov);
    }

    /**
     * Represents the visibility of the scroll wheel control.
     *
     * @return <code>true</code> if the scroll wheel is visible, <code>false</code> otherwise
     */
    public boolean getScrollWheel() {
        return scrollWheel.get();
    }

    public void setScrollWheel(boolean scrollWheel) {
        this.scrollWheel.set(scrollWheel);
    }

    /**
     * Returns the visibility of the panorama panel.
     *
     * @return the visibility of the panorama panel
     */
    public boolean getVisible() {
        return visible.get();
    }

    public void setVisible(boolean visible) {
        this.visible.set(visible);
    }

    /**
     * Returns the state of zoom control
     *
     * @return the state of zoom control
     */
    public boolean getZoomControl() {
        return zoomControl.get();
    }

    public void setZoomControl(boolean zoomControl) {
        this.zoomControl.set(zoomControl);
    }

    /**
     * Returns current options for zoom control
     *
     * @return current options for zoom control
     */
    public ZoomControlOptions getZoomControlOptions() {
        return zoomControlOptions.get();
    }

    public void setZoomControlOptions(ZoomControlOptions zoomControlOptions) {
        this.zoomControlOptions.set(zoomControlOptions);
    }

}
