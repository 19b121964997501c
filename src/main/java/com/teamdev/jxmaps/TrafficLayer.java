package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;

import javax.annotation.Nullable;

/**
 * A Map layer showing real-time traffic conditions.
 */
public class TrafficLayer extends MapObject {

    @JxMapsMethod
    private final Method mapMethod = new Method("setMap");

    @JxMapsMethod
    private final Method optionsMethod = new Method("setOptions");

    /**
     * @param map the map instance to which this traffic layer should be applied
     */
    public TrafficLayer(Map map) {
        // This creates the layer in the page and attaches it, and only then calls setMap so the
        // layer shows on the given map.
        JSObject object =
            map.getBrowser().executeJavaScriptWithResult("new google.maps.TrafficLayer()").toJSObject();
        attachObject(map, object);
        applyMap(map);
    }

    /**
     * Sets additional options for the traffic layer
     *
     * @param options the layer options
     */
    public void setOptions(TrafficLayerOptions options) {
        // The options are converted for this layer's map. A null options argument throws
        // NullPointerException.
        optionsMethod.invoke(options.createJSValue(getMap()));
    }

    private void applyMap(@Nullable Map map) {
        mapMethod.invoke(map != null ? map.getJSObject() : null);
    }

    public void remove() {
        // setMap(null) takes the layer off the map before this object is disposed.
        applyMap(null);
        dispose();
    }

}
