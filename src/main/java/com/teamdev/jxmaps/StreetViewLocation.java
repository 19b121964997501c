package com.teamdev.jxmaps;

/**
 * This object defines the location of a Street View panorama.
 */
public class StreetViewLocation extends MapObject {

    /**
     * Each property string is the key under which the location's page object is read and written,
     * so it must match exactly.
     */
    @JxMapsProperty
    private final StringProperty descriptionProperty = new StringProperty("description");

    /**
     * The location is held by a LatLng.Property, so it is converted to and from a page object, not
     * a plain value.
     */
    @JxMapsProperty
    private final LatLng.Property latLngProperty = new LatLng.Property("latLng");

    @JxMapsProperty
    private final StringProperty panoProperty = new StringProperty("pano");

    @JxMapsProperty
    private final StringProperty shortDescriptionProperty = new StringProperty("shortDescription");

    /**
     * Constructs an empty StreetViewLocation object. The map argument is ignored.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public StreetViewLocation(Map map) {
        // The map argument is ignored, so this is the same as the no-argument constructor.
        this();
    }

    /**
     * Constructs an empty StreetViewLocation object.
     */
    public StreetViewLocation() {
    }

    /**
     * Gets the description of the street.
     *
     * @return the description of the street.
     */
    public String getDescription() {
        return descriptionProperty.getValue();
    }

    /**
     * Sets the description of the street.
     *
     * @param description the description of the street.
     */
    public void setDescription(String description) {
        descriptionProperty.setValue(description);
    }

    /**
     * Gets the location's LatLng.
     *
     * @return the location's LatLng.
     */
    public LatLng getLatLng() {
        return latLngProperty.get();
    }

    /**
     * Sets the location's LatLng.
     *
     * @param latLng the location's LatLng.
     */
    public void setLatLng(LatLng latLng) {
        latLngProperty.set(latLng);
    }

    /**
     * Gets the pano id. This is a string used to uniquely identify this panorama.
     *
     * @return the pano id.
     */
    public String getPano() {
        // This pano ID is the same kind of string that StreetViewPanorama.setPano accepts.
        return panoProperty.getValue();
    }

    /**
     * Sets the pano id. This is a string used to uniquely identify this panorama.
     *
     * @param pano the pano id.
     */
    public void setPano(String pano) {
        // The ID string is stored unchanged.
        panoProperty.setValue(pano);
    }

    /**
     * Gets the short description of the street.
     *
     * @return the short description of the street.
     */
    public String getShortDescription() {
        // This is kept separately from getDescription; setting one does not change the other.
        return shortDescriptionProperty.getValue();
    }

    /**
     * Sets the short description of the street.
     *
     * @param shortDescription the short description of the street.
     */
    public void setShortDescription(String shortDescription) {
        shortDescriptionProperty.setValue(shortDescription);
    }

}
