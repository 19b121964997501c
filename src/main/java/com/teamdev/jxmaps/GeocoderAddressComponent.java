package com.teamdev.jxmaps;

/**
 * This is Java wrapper for
 * GeocoderAddressComponent <code>com.teamdev.jxmaps.GeocoderAddressComponent</code>.
 * Each GeocoderAddressComponent represents an address component &mdash;
 * a postal code, country, street, and so forth. Address components can have
 * multiple types.
 * GeocoderAddressComponents contain the following fields:
 * <ul>
 * <li><code>long_name</code>: The full text description or name of the address component
 * as returned by the Geocoder.
 * <li><code>short_name</code>: An abbreviated textual name for the address component,
 * if available. For example, an address component for the state of Alaska may
 * have a long_name of "Alaska" and a short_name of "AK" using the 2-letter
 * postal abbreviation.
 * <li><code>types[]</code>: An array indicating the type of the address component.</li>
 * </ul>
 */
public class GeocoderAddressComponent extends MapObject {

    /**
     * These fields have no setters, so their values come only from the JS result. The JS names use
     * snake_case, as in the result objects.
     */
    @JxMapsProperty
    private final StringProperty longName = new StringProperty("long_name");

    @JxMapsProperty
    private final StringProperty shortName = new StringProperty("short_name");

    @JxMapsProperty
    private final StringArrayProperty types = new StringArrayProperty("types");

    /**
     * Empty component; its values are filled only when it is read from a JS geocoder result.
     */
    public GeocoderAddressComponent() {
        super();
    }

    /**
     * Constructs Geocoder Address Component.
     *
     * @param map the map to which creates Map Object.
     *
     * @deprecated Maps Object does not need cache map
     */
    @Deprecated
    public GeocoderAddressComponent(Map map) {
    }

    public String getLongName() {
        return longName.getValue();
    }

    public String getShortName() {
        return shortName.getValue();
    }

    /**
     * An address component can carry several types. The array comes from StringArrayProperty.get.
     */
    public String[] getTypes() {
        return types.get();
    }

    /**
     * Array property for the list of components in a geocoder result. The protected constructor
     * limits creation to this package and subclasses.
     */
    public static class ArrayProperty extends ObjectArrayProperty<GeocoderAddressComponent> {

        protected ArrayProperty(String name) {
            super(name, GeocoderAddressComponent.class);
        }
    }
}
