package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

/**
 * Common class representation of JavaScript functions.
 *
 * Class binds to special JavaScript functions and invokes them
 * from Java.
 *
 */
public class Method {

    // Object that owns this method
    private MapObject ownerObject;

    // name of javascript function.
    private final String methodName;

    /**
     * The owner stays unset until setOwner is called, and any invoke before that throws
     * NullPointerException.
     */
    public Method(String methodName) {
        this.methodName = methodName;
    }

    /**
     * Invokes this Javascript method by executing a script.
     *
     * @param parameters function JavaScript parameters.
     */
    public void invokeFromJS(String parameters) {
        // Builds the call as script text. For example, owner name "m1", method "setTitle" and
        // parameters "'a'" give "jxmaps_root.m1.setTitle('a')". Parameters are inserted unchanged.
        StringBuilder builder = new StringBuilder();
        builder.append("jxmaps_root.");
        builder.append(ownerObject.getName()).append(".").append(methodName).append("(").append(parameters).append(")");
        ownerObject.getMap().getBrowser().executeJavaScript(builder.toString());
    }
    
    /**
     * Invokes this JavaScript method.
     *
     * @return {@link JSValue} after invoking.
     */
    public JSValue invoke() {
        JSObject jsObject = ownerObject.getJSObject();
        // Returns null rather than a JS value when the owner has no JS object or the object lacks
        // the method.
        if (jsObject.isNull()) {
            return null;
        }
        if (jsObject.hasProperty(methodName)) {
            return jsObject.getProperty(methodName).toJSFunction().call(jsObject);
        }
        return null;
    }

    /**
     * Invokes this JavaScript method with parameters.
     *
     * @param arguments arguments to the method.
     *
     * @return {@link JSValue} after invoking.
     */
    public JSValue invoke(Object... arguments) {
        JSObject jsObject = ownerObject.getJSObject();
        if (jsObject.isNull()) {
            return null;
        }
        if (jsObject.hasProperty(methodName)) {
            // The owner's JS object is passed as the receiver, so the function runs with it as
            // "this".
            return jsObject.getProperty(methodName).toJSFunction().call(jsObject, arguments);
        }
        return null;
    }
    
    public void setOwner(MapObject ownerObject) {
        this.ownerObject = ownerObject;
    }
}
