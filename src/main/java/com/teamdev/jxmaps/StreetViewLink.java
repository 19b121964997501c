package com.teamdev.jxmaps;

/**
 * An element of the StreetViewPanorama.links property. It describes a link to another panorama.
 */
public class StreetViewLink extends MapObject {

    /**
     * Each property string is the key under which the link's page object is read and written, so
     * it must match exactly.
     */
    @JxMapsProperty
    private StringProperty descriptionProperty = new StringProperty("description");

    @JxMapsProperty
    private DoubleProperty headingProperty = new DoubleProperty("heading");

    @JxMapsProperty
    private StringProperty panoProperty = new StringProperty("pano");

    /**
     * Constructs an empty StreetViewLink object. The map argument is ignored.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public StreetViewLink(Map map) {
        // The map argument is ignored, so this is the same as the no-argument constructor.
        this();
    }

    /**
     * Constructs an empty StreetViewLink object.
     */
    public StreetViewLink() {
    }

    /**
     * Gets the description of the target panorama this link points to.
     *
     * @return the description of the target panorama this link points to.
     */
    public String getDescription() {
        return descriptionProperty.getValue();
    }

    /**
     * Sets the description of the target panorama this link points to.
     *
     * @param description the description of the target panorama this link points to.
     */
    public void setDescription(String description) {
        descriptionProperty.setValue(description);
    }

    /**
     * Gets the direction in degrees the Street View camera must be oriented to point to this link
     * target panorama.
     *
     * @return direction in degrees the Street View camera must be oriented to point to this link
     * target panorama.
     */
    public double getHeading() {
        // The heading is in degrees and is not normalized, so 370 stays 370.
        return headingProperty.get();
    }

    /**
     * Sets the direction in degrees the Street View camera must be oriented to point to this link
     * target panorama.
     *
     * @param heading direction in degrees the Street View camera must be oriented to point to this
     * link target panorama.
     */
    public void setHeading(double heading) {
        // The heading is stored as given; no range is enforced here.
        headingProperty.set(heading);
    }

    /**
     * Gets the target panorama the link points to.
     *
     * @return the target panorama the link points to.
     */
    public String getPano() {
        // This is the target panorama's ID string, not a StreetViewPanorama object.
        return panoProperty.getValue();
    }

    /**
     * Sets the target panorama the link points to.
     *
     * @param pano the target panorama the link points to.
     */
    public void setPano(String pano) {
        // The ID string is stored unchanged.
        panoProperty.setValue(pano);
    }

}
