/*
 * Calls a JavaScript function from Java over its context's IPC channel. call checks the context,
 * serializes each argument by value, sends one request and turns the reply into a JSValue bound to
 * the same context.
 */
package com.teamdev.jxmaps.internal;

import com.teamdev.jxmaps.internal.internal.ipc.message.JSInvokeFunctionMessage;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageUIDGenerator;

/**
 * This class represents the JavaScript function objects. Java code can invoke
 * the JavaScript functions associated with the {@code JSFunction} object and
 * pass parameters.
 */
public final class JsFunction extends JSObject {

    JsFunction(long ptr, JsContext context) {
        super(ptr, context);
    }

    /**
     * A null thisObject is sent as id 0; a thisObject from a different context is rejected before
     * any message is sent.
     */
    public final JSValue call(JSObject thisObject, Object... params) {
        if (getContext().isDisposed()) {
            throw new IllegalStateException("JSFunction is not valid or already disposed.");
        }
        if ((thisObject != null) && !getContext().equals(thisObject.getContext())) {
            throw new IllegalArgumentException("The instance must have same execution context.");
        }

        long thisObjectId = (thisObject != null) ? thisObject.getObjectId() : 0;
        long ctxPtr = getContext().getContextPtr();

        StringBuilder serializedParams = new StringBuilder();
        // Arguments go through IpcValue.wrap only and are concatenated in order; unlike
        // JsContext.toJsValue, objects are never registered by id, so an unsupported argument
        // throws before anything is sent.
        for (Object param : params) {
            final IpcValue value = IpcValue.wrap(param);
            if (value != null) {
                serializedParams.append(IpcValue.serialize(value));
            } else {
                throw new IllegalArgumentException("Unsupported parameter type: " + param);
            }
        }

        final JSInvokeFunctionMessage message = new JSInvokeFunctionMessage(MessageUIDGenerator.generate(), thisObjectId,
                getObjectId(), ctxPtr, getContext().getPrimaryId(), serializedParams.toString());

        // A non-empty error string in the reply becomes a JsException; otherwise only the first
        // value in the result is parsed and wrapped.
        final JSInvokeFunctionMessage result = getContext().getConnection().request(message);
        final String errorMessage = result.getError();
        if (!errorMessage.isEmpty()) {
            throw new JsException(errorMessage);
        }

        final IpcValue value = IpcValue.parseFirst(result.getResult());
        return Browser.MessageDispatcher.createJSValue(value, getContext());
    }

    @Override
    public final boolean isFunction() {
        return true;
    }

    @Override
    public final JsFunction toJSFunction() {
        return this;
    }
}
