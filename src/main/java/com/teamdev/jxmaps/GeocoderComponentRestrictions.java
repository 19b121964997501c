package com.teamdev.jxmaps;

/**
 * Java wrapper for GeocoderComponentRestrictions.
 * This object is used to restrict results to a specific area. If country is set, only results within that country will be returned.
 * The API will return results that match all component fields.
 * <p>Example:</p>
 * <pre>
 * GeocoderComponentRestrictions restrictions = new GeocoderComponentRestrictions();
 * restrictions.setCountry("ua");
 * restrictions.setAdministrativeArea("Chernivets'ka oblast'");
 * </pre>
 */
public class GeocoderComponentRestrictions extends MapObject {

    /**
     * Property names are camelCase, as written to the request object, while the result classes use
     * snake_case names. Strings are sent as given, for example a country of "ua".
     */
    @JxMapsProperty
    private final StringProperty administrativeArea = new StringProperty("administrativeArea");

    @JxMapsProperty
    private final StringProperty country = new StringProperty("country");

    @JxMapsProperty
    private final StringProperty locality = new StringProperty("locality");

    @JxMapsProperty
    private final StringProperty postalCode = new StringProperty("postalCode");

    @JxMapsProperty
    private final StringProperty route = new StringProperty("route");

    public GeocoderComponentRestrictions() {
        super();
    }

    /**
     * Constructs GeocoderComponentRestrictions.
     *
     * @param map the map to which this object related.
     * @deprecated Maps Object does not need cache map
     */
    @Deprecated
    public GeocoderComponentRestrictions(Map map) {
        // The map argument is ignored, so the result is the same as with the no-argument
        // constructor.
        super();
    }

    public String getAdministrativeArea() {
        return administrativeArea.getValue();
    }

    public void setAdministrativeArea(String administrativeArea) {
        this.administrativeArea.setValue(administrativeArea);
    }

    public String getCountry() {
        return country.getValue();
    }

    public void setCountry(String country) {
        this.country.setValue(country);
    }

    public String getLocality() {
        return locality.getValue();
    }

    public void setLocality(String locality) {
        this.locality.setValue(locality);
    }

    public String getPostalCode() {
        return postalCode.getValue();
    }

    public void setPostalCode(String postalCode) {
        this.postalCode.setValue(postalCode);
    }

    public String getRoute() {
        return route.getValue();
    }

    public void setRoute(String route) {
        this.route.setValue(route);
    }

    /**
     * Each property creates its own restrictions object, so two fields never share one instance.
     * The protected constructor limits creation to this package and subclasses.
     */
    public static class Property extends MapObjectProperty<GeocoderComponentRestrictions> {

        protected Property(String name) {
            super(name, new GeocoderComponentRestrictions());
        }
    }
}
