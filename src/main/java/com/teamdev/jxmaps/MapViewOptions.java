package com.teamdev.jxmaps;

import java.util.LinkedList;
import java.util.List;

/**
 * This class defines the configuration options for {@link MapView}.
 */
public final class MapViewOptions {

    private MapComponentType componentType = MapComponentType.HEAVYWEIGHT;
    /**
     * Keeps insertion order and keeps duplicates, so calling importPlaces twice lists "places"
     * twice in the URL.
     */
    private List<String> libraries = new LinkedList<String>();
    private String language = "";
    /**
     * Starts empty, so getScriptUrl adds a key parameter only after setApiKey. Client ID
     * credentials are used only while it stays empty.
     */
    private String apiKey = "";
    private String region = "";
    private StreetViewLayout streetViewLayout = new StreetViewLayout();

    // Client ID and signature used for authentication when no API key is set.
    private String clientId = "";
    private String signature = "";

    /**
     * Creates MapViewOptions with default values, Heavyweight type of component
     * and without import of any libraries.
     */
    public MapViewOptions() {
        this(MapComponentType.HEAVYWEIGHT, new String[0]);
    }

    /**
     * Constructor with the possibility to set (import)
     * Google Maps Javascript API Libraries.
     *
     * @param importLibraries a list of the libraries that you strive to import.
     */
    public MapViewOptions(String[] importLibraries) {
        this(MapComponentType.HEAVYWEIGHT, importLibraries);
    }

    /**
     * Constructor with the possibility to set (import)
     * type of map component.
     *
     * @param componentType type of map component, can be
     * {@link MapComponentType#HEAVYWEIGHT}
     * {@link MapComponentType#LIGHTWEIGHT}
     */
    public MapViewOptions(MapComponentType componentType) {
        this(componentType, new String[0]);
    }

    /**
     * Main constructor with the possibility to set (import)
     * type of map component and Google Maps Javascript API Libraries.
     *
     * @param componentType   type of map component, can be
     *                        {@link MapComponentType#HEAVYWEIGHT}
     *                        {@link MapComponentType#LIGHTWEIGHT}
     * @param importLibraries a list of the libraries that you strive to import.
     */
    public MapViewOptions(MapComponentType componentType, String[] importLibraries) {
        // A null componentType is stored as given. A null importLibraries array throws
        // NullPointerException in the loop.
        this.componentType = componentType;
        for (String library : importLibraries) {
            libraries.add(library);
        }
    }

    /**
     * Returns the type of map component.
     *
     * @return the type of {@link MapComponentType}
     */
    public final MapComponentType getComponentType() {
        return componentType;
    }

    /**
     * Sets the type of map component.
     *
     * @param type the type of {@link MapComponentType}
     */
    public final void setComponentType(MapComponentType type) {
        componentType = type;
    }

    /**
     * Set the language to use.
     *
     * @param language the language code
     */
    public final void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Import Google Places Javascript API Library.
     */
    public final void importPlaces() {
        libraries.add("places");
    }

    /**
     * Set the Google Maps API key.
     *
     * @param apiKey the api key
     */
    public final void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Set the client ID and signature authentication credentials.
     * They are used only when no API key is set.
     *
     * @param clientId your client ID
     * @param signature your signature
     */
    public final void setClientId(String clientId, String signature) {
        // Both values are replaced together. They take effect in getScriptUrl only while apiKey is
        // empty.
        this.clientId = clientId;
        this.signature = signature;
    }

    /**
     * Set the region code to use.
     *
     * @param region the region code
     */
    public final void setRegion(String region) {
        this.region = region;
    }


    /**
     * Returns a URL with settings.
     */
    protected final String getScriptUrl() {
        // Builds the query in a fixed order: key or client, then libraries, language and region.
        // Values are appended verbatim, so they must already be valid in a URL query. For example,
        // key "k", libraries "places" and "drawing" and language "de" give
        // "...?v=3.27&key=k&libraries=places,drawing&language=de".
        String scriptUrl = "https://maps.googleapis.com/maps/api/js?v=3.27";

        // Add an API key for Google Maps.
        if (!apiKey.isEmpty()) {
            scriptUrl += "&";
            scriptUrl += "key=";
            scriptUrl += apiKey;
        }

        // Add client ID authentication.
        else if (!clientId.isEmpty()) {
            scriptUrl += "&client=";
            scriptUrl += clientId;
            scriptUrl += "&signature=";
            scriptUrl += signature;
        }

        // Add the list of libraries.
        if (!libraries.isEmpty()) {
            String libs = "";
            for (String library : libraries) {
                // The comma goes before every entry except the first, so the list has no trailing
                // comma.
                if (!libs.isEmpty()) {
                    libs += ",";
                }
                libs += library;
            }
            scriptUrl += "&libraries=";
            scriptUrl += libs;
        }

        // Add a language code.
        if (!language.isEmpty()) {
            scriptUrl += "&language=";
            scriptUrl += language;
        }

        // Add a region code.
        if (!region.isEmpty()) {
            scriptUrl += "&region=";
            scriptUrl += region;
        }
        return scriptUrl;
    }

    /**
     * Returns the held layout object itself, so changes made through it apply to these options.
     */
    public final StreetViewLayout streetViewLayout() {
        return streetViewLayout;
    }
}
