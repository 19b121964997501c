package com.teamdev.jxmaps;

public class Attribution extends MapObject {

    @JxMapsProperty
    private final StringProperty iosDeepLinkId = new StringProperty("iosDeepLinkId");
    @JxMapsProperty
    private final StringProperty source = new StringProperty("source");
    @JxMapsProperty
    private final StringProperty webUrl = new StringProperty("webUrl");

    /**
     * Constructs a new object of the {@code Attribution} class.
     */
    public Attribution() {
        // Do nothing.
    }

    /**
     * @deprecated
     * This constructor doesn't do anything.
     */
    @Deprecated
    public Attribution(Map map) {
        // The map argument is ignored; this behaves exactly like the no-argument constructor.
        this();
    }

    /**
     * @return a value of 'iosDeepLinkId'
     */
    public String getIosDeepLinkId() {
        return iosDeepLinkId.getValue();
    }

    /**
     * @param value a value of 'iosDeepLinkId'
     */
    public void setIosDeepLinkId(String value) {
        iosDeepLinkId.setValue(value);
    }

    /**
     * @return a value of 'source'
     */
    public String getSource() {
        return source.getValue();
    }

    /**
     * @param value a value of 'source'
     */
    public void setSource(String value) {
        source.setValue(value);
    }

    /**
     * @return a value of 'webUrl'
     */
    public String getWebUrl() {
        return webUrl.getValue();
    }

    /**
     * @param value a value of 'webUrl'
     */
    public void setWebUrl(String value) {
        webUrl.setValue(value);
    }

    /**
     * Property whose value is an Attribution. Each Property gets its own new Attribution at
     * construction, so two properties never start out sharing one instance.
     */
    public static class Property extends MapObjectProperty<Attribution> {

        protected Property(String name) {
            super(name, new Attribution());
        }
    }
}
