package com.teamdev.jxmaps.internal;

/**
 * This interface is used to enable callbacks between the browser and a Java application.
 */
public interface JsCallable {

    /**
     * Invoked when JavaScript calls the associated Java object.
     *
     * @param params the list of arguments passed to the JavaScript function
     * @return the object to return to JavaScript
     */
    public Object invoke(Object... params);
}
