package com.teamdev.jxmaps;

/**
 * Represents the information of a transit agency.
 */
public class TransitAgency extends MapObject {

    @JxMapsProperty
    private final StringProperty name = new StringProperty("name");

    @JxMapsProperty
    private final StringProperty phone = new StringProperty("phone");

    @JxMapsProperty
    private final StringProperty url = new StringProperty("url");

    @Deprecated
    public TransitAgency(Map map) {
        // The map argument is ignored; the result is the same as the no-arg constructor.
        this();
    }

    public TransitAgency() {}

    /**
     * The transit agency's name.
     *
     * @return transit agency's name
     */
    @Override
    public String getName() {
        // This overrides MapObject.getName with the agency name read from the name property.
        return name.getValue();
    }

    public void setName(String name) {
        this.name.setValue(name);
    }

    /**
     * The transit agency's contact phone number
     *
     * @return transit agency's contact phone number
     */
    public String getPhone() {
        return phone.getValue();
    }

    public void setPhone(String phone) {
        this.phone.setValue(phone);
    }

    /**
     * The transit agency's URL.
     *
     * @return transit agency's URL
     */
    public String getUrl() {
        return url.getValue();
    }

    public void setUrl(String url) {
        this.url.setValue(url);
    }

    /**
     * Represents the array of {@link TransitAgency} object property type.
     *
     * @see TransitAgency
     */
    public static class ArrayProperty extends ObjectArrayProperty<TransitAgency> {

        protected ArrayProperty(String name) {
            // This passes TransitAgency.class as the element type of this array property.
            super(name, TransitAgency.class);
        }

    }

}
