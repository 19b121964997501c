package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JsCallable;

/**
 * This is the base class for handling all events and callbacks functions.
 */
public abstract class MapsCallback implements JsCallable {

    // Id of callback
    private final int registrationId;

    // State of the callback
    private int state = 0;

    // Id of the attached event
    private String eventId;

    // Parent Map of this callback
    private Map map = null;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Registers itself during construction, so every instance has a registration id from the
     * start. Only dispose removes it from the registry.
     */
    MapsCallback() {
        registrationId = JsCallbackRegistry.getInstance().register(this);
    }

    final int getRegistrationId() {
        return registrationId;
    }

    final Map getMap() {
        return map;
    }

    final void setMap(Map map) {
        this.map = map;
    }

    /**
     * Sets the number of event arguments the JS listener forwards to this callback.
     */
    final void setCallbackType(int eventArgCount) {
        this.state = eventArgCount;
    }

    final void markDone(int state) {
        this.state = 1;
    }

    final int getState() {
        // 0 - start
        // 1 - finished
        return this.state;
    }

    public void dispose() {
        JsCallbackRegistry.getInstance().unregister(this);
    }
}
