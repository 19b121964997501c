/*
 * Proxy for a JavaScript object identified by objectId inside a JsContext. Each property method
 * first checks that the context is not disposed and that the name is non-empty. It then sends a
 * message with a freshly generated id over the context's connection and reads the result from the
 * response. Property values come back as text, are decoded by IpcValue.parseFirst and are turned
 * into JSValue instances by Browser.MessageDispatcher.
 */
package com.teamdev.jxmaps.internal;

import com.teamdev.jxmaps.internal.internal.ipc.message.JSGetMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.JSHasMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.JSSetMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageUIDGenerator;

/**
 * Represents JavaScript object.
 */
public class JSObject extends JSValue {

    /**
     * Sent with every request to name this object, and written by IpcValue.wrap when an object is
     * passed as a value.
     */
    private final long objectId;
    private final JsContext context;

    JSObject(long objectId, JsContext context) {
        this.objectId = objectId;
        this.context = context;
    }

    /**
     * Checks the existence of property.
     *
     * @param name the name of property
     * @return {@code true} if object has the property, otherwise {@code false}
     */
    public final boolean hasProperty(String name) {

        // Disposal is checked before the arguments, so a disposed context reports
        // IllegalStateException even when the name is empty.
        if (context.isDisposed()) {
            throw new IllegalStateException("JSObject is not valid or already disposed.");
        }

        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("The name parameter cannot be null or empty string.");
        }

        JSHasMessage response = context.getConnection().request(new JSHasMessage(MessageUIDGenerator.generate(), objectId, name));
        return response.isHasKey();
    }

    /**
     * Gets property.
     *
     * @param name the name of property
     * @return value of property
     */
    public final JSValue getProperty(String name) {

        if (context.isDisposed()) {
            throw new IllegalStateException("JSObject is not valid or already disposed.");
        }

        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("The name parameter cannot be null or empty string.");
        }

        JSGetMessage response = context.getConnection().request(new JSGetMessage(MessageUIDGenerator.generate(), objectId, context.getContextPtr(), name));
        // An empty response value decodes to a JavaScript null value, never a Java null.
        IpcValue value = IpcValue.parseFirst(response.getValue());
        return Browser.MessageDispatcher.createJSValue(value, context);
    }

    /**
     * Sets property.
     *
     * @param name  the name of property
     * @param value the value of property
     */
    public final boolean setProperty(String name, Object value) {

        if (context.isDisposed()) {
            throw new IllegalStateException("JSObject is not valid or already disposed.");
        }

        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("The name parameter cannot be null or empty string.");
        }

        // Java null is rejected, so this method cannot set a property to null.
        if (value == null) {
            throw new IllegalArgumentException("The value parameter cannot be null.");
        }

        // Only JSObject values get the same-context check; any other type goes straight to
        // toJsValue.
        if (value instanceof JSObject) {
            JsContext jsObjectContext = ((JSObject) value).getContext();
            if (!this.context.equals(jsObjectContext)) {
                throw new IllegalArgumentException("The value represents JSObject from a different context.");
            }
        }

        String convertedValue = context.toJsValue(value);
        JSSetMessage response = context.getConnection().request(new JSSetMessage(MessageUIDGenerator.generate(), objectId, context.getContextPtr(), name, convertedValue, false));
        // Returns the success flag from the response instead of throwing when the set does not
        // succeed.
        return response.isSuccess();
    }

    /**
     * Returns a JavaScript context where object is created.
     *
     * @return a JavaScript context
     */
    public final JsContext getContext() {
        return context;
    }

    @Override
    public final boolean isObject() {
        return true;
    }

    @Override
    public final JSObject toJSObject() {
        return this;
    }

    final long getObjectId() {
        return objectId;
    }
}
