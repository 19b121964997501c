package com.teamdev.jxmaps;

/**
 * JavaScript specific class that is used to setup the shape of the marker.
 *
 * @see Marker
 *
 */
public class MarkerShape extends MapObject {

    /**
     * The type is a free string and coords is a flat array of numbers. Nothing here checks that
     * the number of coordinates fits the type.
     */
    @JxMapsProperty
    private final StringProperty typeProperty = new StringProperty("type");
    @JxMapsProperty
    private final DoubleArrayProperty coordsProperty = new DoubleArrayProperty("coords");

    /**
     * Creates an empty marker shape.
     */
    public MarkerShape() {
    }

    @Deprecated
    public MarkerShape(Map map){
        this();
        // Don't need to attach to map by this constructor.
    }

    public String getType() {
        return typeProperty.getValue();
    }

    public void setType(String type) {
        typeProperty.setValue(type);
    }

    public double[] getCoords() {
        return coordsProperty.get();
    }

    public void setCoords(double[] coords) {
        coordsProperty.set(coords);
    }

    /**
     * Each Property gets its own new MarkerShape as its template.
     */
    public static class Property extends MapObjectProperty<MarkerShape> {
        protected Property(String name) {
            super(name, new MarkerShape());
        }
    }
}
