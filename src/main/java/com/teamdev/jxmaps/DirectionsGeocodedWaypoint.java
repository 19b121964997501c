package com.teamdev.jxmaps;

/**
 * This object is used to represent geocoded waypoint as part of directions query.
 */
public class DirectionsGeocodedWaypoint extends MapObject {

    /**
     * The key names here use snake_case (partial_match, place_id) while the accessors use
     * camelCase. The key is what BooleanProperty reads and writes on the JS object, so the strings
     * must not be renamed to match Java.
     */
    @JxMapsProperty
    private BooleanProperty partialMatch = new BooleanProperty("partial_match");
    @JxMapsProperty
    private StringProperty placeId = new StringProperty("place_id");
    @JxMapsProperty
    private StringArrayProperty types = new StringArrayProperty("types");

    /**
     * Constructs a new object of the {@code DirectionsGeocodedWaypoint} class.
     */
    public DirectionsGeocodedWaypoint() {
        //Do nothing
    }

    /**
     * Constructor.
     * @deprecated Does nothing. Use {@link DirectionsGeocodedWaypoint} instead.
     */
    @Deprecated
    public DirectionsGeocodedWaypoint(Map map) {
        // The map argument is ignored; this behaves exactly like the no-argument constructor.
        this();
    }

    /**
     * @return a value of 'partialMatch'
     */
    public boolean getPartialMatch() {
        // Reads false when the key was never set or was not a JS boolean.
        return partialMatch.get();
    }

    /**
     * @param value a value of 'partialMatch'
     */
    public void setPartialMatch(boolean value) {
        partialMatch.set(value);
    }

    /**
     * @return a value of 'placeId'
     */
    public String getPlaceId() {
        return placeId.getValue();
    }

    /**
     * @param value a value of 'placeId'
     */
    public void setPlaceId(String value) {
        placeId.setValue(value);
    }

    /**
     * @return a value of 'types'
     */
    public String[] getTypes() {
        return types.get();
    }

    /**
     * Sets the type of address which its geocoded.
     * @param types the type of address.
     */
    public void setTypes(String[] types) {
        this.types.set(types);
    }


    /**
     * Array form used for the waypoint list in DirectionsResult. The element class is passed to
     * the superclass together with the key name.
     */
    @SuppressWarnings("WeakerAccess")
    public static class ArrayProperty extends ObjectArrayProperty<DirectionsGeocodedWaypoint> {
        protected ArrayProperty(String name) {
            super(name, DirectionsGeocodedWaypoint.class);
        }
    }
}
