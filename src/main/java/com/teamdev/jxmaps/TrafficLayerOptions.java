package com.teamdev.jxmaps;

/**
 * Options for a traffic layer.
 */
public class TrafficLayerOptions extends MapObject {

    /**
     * This is read by TrafficLayer.setOptions, which converts the whole options object for the
     * layer's map.
     */
    @JxMapsProperty
    private final BooleanProperty autoRefresh = new BooleanProperty("autoRefresh");

    /**
     * Identifies whether the layer that has been created must automatically refresh at regular intervals.
     *
     * @return <code>true</code> in case of auto refresh, <code>false</code> otherwise
     */
    public boolean getAutoRefresh() {
        return autoRefresh.get();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh.set(autoRefresh);
    }

}
