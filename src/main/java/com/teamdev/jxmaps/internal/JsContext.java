/*
 * Bridges one native JavaScript context to Java objects over an IPC channel. The constructor
 * subscribes a JsInvokeListener to the channel; each OnInvokeJSJavaEvent for this contextPtr is
 * decoded into Java arguments and dispatched to a registered object, by array lookup,
 * JsCallable.invoke or a reflective method call, and the result or an error text is written back
 * into the message. toJsValue serializes return values, registering objects that cannot go by
 * value under fresh ids so JavaScript can call them later. dispose detaches the listener, drops
 * every registration and notifies dispose listeners; afterwards getConnection throws.
 */
package com.teamdev.jxmaps.internal;

import com.teamdev.jxmaps.Callback;
import com.teamdev.jxmaps.MessageListener;
import com.teamdev.jxmaps.ValueHolder;
import com.teamdev.jxmaps.internal.internal.ipc.Channel;
import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import com.teamdev.jxmaps.internal.internal.ipc.message.OnInvokeJSJavaMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents a native JavaScript execution context. Java objects passed to JavaScript
 * are registered in the context, and calls made on them from JavaScript are dispatched to them.
 *
 * @see JsCallable
 */
public final class JsContext {

    private static final Logger logger = LoggerProvider.getLogger();

    /**
     * Next id handed out by toJsValue; it starts at 0 and only increases, so each registered
     * object in this context gets its own id.
     */
    private long nextObjectId;
    /**
     * Set once by dispose; it makes dispose run only once and makes getConnection throw.
     */
    private boolean disposed;

    /**
     * Native context pointer; incoming invoke messages are matched against it, and together with
     * primaryId it defines equality.
     */
    private final long contextPtr;
    private final long primaryId;
    private final long secondaryId;
    private final Channel connection;
    private final MessageListener messageHandler;
    private final List<Callback<JsContext>> disposeListeners;
    /**
     * Java objects reachable from JavaScript, keyed by the id issued in toJsValue; entries stay
     * until dispose clears the map.
     */
    private final Map<Long, Object> javaObjects;
    private final Map<Long, Map.Entry<Long, String>> objectNames;

    /**
     * A null connection is accepted; then no listener is attached and this context never receives
     * invoke events.
     */
    JsContext(Channel connection, long primaryId, long secondaryId, long contextPtr) {
        this.connection = connection;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.contextPtr = contextPtr;
        disposeListeners = new CopyOnWriteArrayList<Callback<JsContext>>();
        javaObjects = new HashMap<Long, Object>();
        objectNames = new HashMap<Long, Map.Entry<Long, String>>();
        messageHandler = new JsInvokeListener();

        if (connection != null) {
            connection.addListener(messageHandler);
        }
    }

    public final long getPrimaryId() {
        return primaryId;
    }

    public final long getSecondaryId() {
        return secondaryId;
    }

    /**
     * Indicates whether JsContext is disposed.
     *
     * @return <tt>true</tt> if JsContext is disposed
     */
    public final boolean isDisposed() {
        return disposed;
    }

    final void dispose() {
        if (disposed) {
            return;
        }

        // Set before any cleanup, so a dispose call made again from a dispose listener returns at
        // the check above.
        disposed = true;

        if (connection != null) {
            // Detaching before clearing means later invoke events are no longer handled by this
            // context at all.
            connection.removeListener(messageHandler);
        }

        javaObjects.clear();
        objectNames.clear();

        final ValueHolder<JsContext> thisRef = new ValueHolder<JsContext>(this);
        // Iterates over a snapshot copy; an exception in one listener is logged and the remaining
        // listeners still run.
        for (Callback<JsContext> disposeListener : new ArrayList<Callback<JsContext>>(disposeListeners)) {
            try {
                disposeListener.invoke();
            } catch (Exception e) {
                logger.log(Level.SEVERE, "Unexpected exception in DisposeListener<JSContext>.onDisposed() event.", e);
            }
        }
    }

    final long getContextPtr() {
        return contextPtr;
    }

    /**
     * Guards every outgoing request made through this context; JsFunction.call also checks
     * isDisposed before it gets here.
     */
    final Channel getConnection() {
        if (disposed) {
            throw new IllegalStateException("JSContext is already disposed.");
        }
        return connection;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JsContext)) {
            return false;
        }

        final JsContext context = (JsContext)o;

        if (contextPtr != context.contextPtr) {
            return false;
        }
        if (primaryId != context.primaryId) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each 64-bit value to 32 bits by XOR of its halves; for contextPtr 0x100000002 this
        // gives 3, then hash becomes 31 * 3 plus the folded primaryId.
        int hash = (int)(contextPtr ^ (contextPtr >>> 32));
        hash = 31 * hash + (int)(primaryId ^ (primaryId >>> 32));
        return hash;
    }

    /**
     * Handles JavaScript calls into Java objects registered in the enclosing context, answering by
     * setting a return value or error on the same message.
     */
    final class JsInvokeListener implements MessageListener {

        private JsContext owner = JsContext.this;

        @Override
        public final void onMessage(Message message) {
            // The channel hands every message to every listener, so other message types and events
            // for other contexts are ignored here.
            if (message.getType() != MessageType.OnInvokeJSJavaEvent) {
                return;
            }

            final OnInvokeJSJavaMessage javaMessage = (OnInvokeJSJavaMessage)message;
            if (owner.contextPtr != javaMessage.getContextPtr()) {
                return;
            }

            final long javaObjectId = javaMessage.getJavaObjectId();
            final Object javaObject = javaObjects.get(javaObjectId);
            // Unknown id: the error text is set on the message and nothing is invoked.
            if (javaObject == null) {
                javaMessage.setErrorMessage("No Java objects are associated with the given JavaScript property.");
                return;
            }

            try {
                final String strParameters = javaMessage.getParameters();
                // Each IPC value becomes a Java argument: null and undefined become null,
                // primitives arrive as Boolean, Double or String, Boolean and Number objects are
                // unwrapped through a JavaScript valueOf call, string objects give their primitive
                // value, and objects, functions and arrays become proxies bound to this context.
                final List<IpcValue> parameters = IpcValue.parse(strParameters);
                Object[] args = new Object[parameters.size()];
                for (int i = 0; i < parameters.size(); i++) {
                    final IpcValue parameter = parameters.get(i);
                    final Object value;
                    if (parameter.isNull() || parameter.isUndefined()) {
                        value = null;
                    } else if (parameter.isBoolean()) {
                        value = parameter.getBoolean();
                    } else if (parameter.isBooleanObject()) {
                        value = Browser.MessageDispatcher.createJSBooleanObject(parameter.getLong(), owner).booleanValue();
                    } else if (parameter.isDouble()) {
                        value = parameter.getDouble();
                    } else if (parameter.isNumberObject()) {
                        value = Browser.MessageDispatcher.createJSNumberObject(parameter.getLong(), owner).numberValue();
                    } else if (parameter.isString()) {
                        value = parameter.getString();
                    } else if (parameter.isStringObject()) {
                        value = Browser.MessageDispatcher.createJSStringObject(parameter.getLong(), owner).getPrimitiveValue();
                    } else if (parameter.isObject()) {
                        value = Browser.MessageDispatcher.createJSObject(parameter.getLong(), owner);
                    } else if (parameter.isFunction()) {
                        value = Browser.MessageDispatcher.createJSFunction(parameter.getLong(), owner);
                    } else if (parameter.isArray()) {
                        value = Browser.MessageDispatcher.createJSArray(parameter.getLong(), owner);
                    } else {
                        // Any other kind aborts the whole call; the generic catch below turns it
                        // into the error message.
                        throw new IllegalArgumentException("Failed to convert JavaScript value to Java object: " + parameter);
                    }
                    args[i] = value;
                }

                // A registered Object[] only answers property reads: "length" returns its size,
                // any other name is parsed as an index, e.g. "2" returns element 2, and a
                // non-numeric or out-of-range name ends in the generic catch.
                if (javaObject instanceof Object[]) {
                    final Object[] array = (Object[])javaObject;
                    final String methodName = javaMessage.getMethodName();
                    if (!"length".equals(methodName)) {
                        final int index = Integer.valueOf(methodName);
                        javaMessage.setReturnValue(toJsValue(array[index]));
                    } else {
                        javaMessage.setReturnValue(toJsValue(array.length));
                    }
                } else if (javaObject instanceof JsCallable) {
                    final JsCallable object = (JsCallable)javaObject;
                    final Object value = object.invoke(args);
                    javaMessage.setReturnValue(toJsValue(value));
                } else {
                    // For plain objects findMethod may overwrite args with converted values, which
                    // is why args is passed to invoke afterwards.
                    final Class[] parameterTypes = toClasses(args);
                    final Method method = findMethod(javaObject, javaMessage.getMethodName(), args, parameterTypes);
                    // Methods that reflection cannot access fail here with IllegalAccessException,
                    // which is reported back as an error message.
                    final Object value = method.invoke(javaObject, args);
                    // Void methods leave the return value unset.
                    if (!method.getReturnType().equals(Void.TYPE)) {
                        javaMessage.setReturnValue(toJsValue(value));
                    }
                }
            } catch (NoSuchMethodException e) {
                javaMessage.setErrorMessage("NoSuchMethodException: " + e.getMessage());
            } catch (IllegalAccessException e) {
                javaMessage.setErrorMessage("IllegalAccessException: " + e.getMessage());
            } catch (InvocationTargetException e) {
                // Reports the exception thrown by the invoked method itself, falling back to the
                // wrapper's message when there is no cause.
                final Throwable cause = e.getCause();
                javaMessage.setErrorMessage("InvocationTargetException: " + (cause != null ? cause.getMessage() : e.getMessage()));

            } catch (Exception e) {
                javaMessage.setErrorMessage(e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Values that IpcValue.wrap accepts are sent by value; otherwise the object is registered
     * under the next id, e.g. the first such object in a context gets 0 and the second 1, and sent
     * by reference, as a map reference for a JsCallable and as a Java object reference for
     * anything else.
     */
    final String toJsValue(Object object) {
        IpcValue value = IpcValue.wrap(object);
        if (value == null) {
            // Objects that cannot be passed by value are registered and passed by id
            final long id = nextObjectId++;
            javaObjects.put(id, object);
            value = IpcValue.ofJavaObject(id);
            if (object instanceof JsCallable) {
                value = IpcValue.ofMap(id);
            }
        }
        return IpcValue.serialize(value);
    }

    /**
     * Searches only methods declared by the object's own class, not inherited ones, and returns
     * the first with matching name and arity whose every argument converts. An argument already of
     * the declared type passes, as does null for a non-primitive type; other Numbers are converted
     * to the declared numeric type (3.7 for an int becomes 3), other Booleans fit only boolean
     * types, and a String becomes its first char for char parameters. On success the converted
     * values and declared types overwrite the caller's arrays; otherwise NoSuchMethodException
     * lists the argument classes.
     */
    private static Method findMethod(Object object, String methodName, Object[] parameters,
                                     Class[] parameterTypes) throws NoSuchMethodException {
        final Method[] methods = object.getClass().getDeclaredMethods();
        for (final Method method : methods) {
            if (methodName.equals(method.getName())) {
                final Class<?>[] types = method.getParameterTypes();
                if (types.length == parameterTypes.length) {
                    final List<Object> converted = new ArrayList<Object>();
                    final List<Class> convertedTypes = new ArrayList<Class>();
                    for (int i = 0; i < types.length; i++) {
                        final Object parameter = parameters[i];
                        final Class parameterType = types[i];
                        // Arguments already of the declared type pass unchanged, as does null for
                        // any non-primitive type.
                        if (parameterType.isInstance(parameter) || (parameter == null && !parameterType.isPrimitive())) {
                            converted.add(parameter);
                        } else if (parameter instanceof Number) {
                            if (parameterType.equals(Byte.class) || parameterType.equals(Byte.TYPE)) {
                                converted.add(((Number)parameter).byteValue());
                            } else if (parameterType.equals(Short.class) || parameterType.equals(Short.TYPE)) {
                                converted.add(((Number)parameter).shortValue());
                            } else if (parameterType.equals(Integer.class) || parameterType.equals(Integer.TYPE)) {
                                converted.add(((Number)parameter).intValue());
                            } else if (parameterType.equals(Long.class) || parameterType.equals(Long.TYPE)) {
                                converted.add(((Number)parameter).longValue());
                            } else if (parameterType.equals(Float.class) || parameterType.equals(Float.TYPE)) {
                                converted.add(((Number)parameter).floatValue());
                            } else if (parameterType.equals(Double.class) || parameterType.equals(Double.TYPE)) {
                                converted.add(((Number)parameter).doubleValue());
                            } else if (parameterType.equals(Number.class)) {
                                converted.add(parameter);
                            }
                        } else if (parameter instanceof Boolean) {
                            if (parameterType.equals(Boolean.class) || parameterType.equals(Boolean.TYPE)) {
                                converted.add(parameter);
                            }
                        } else if (parameter instanceof String) {
                            if (parameterType.equals(Character.class) || parameterType.equals(Character.TYPE)) {
                                final String s = (String)parameter;
                                if (!s.isEmpty()) {
                                    converted.add(s.charAt(0));
                                }
                            }
                            if (parameterType.equals(String.class) || parameterType.equals(Object.class)) {
                                converted.add(parameter);
                            }
                        }
                        convertedTypes.add(parameterType);
                    }
                    // convertedTypes gains an entry for every parameter, so the match turns on
                    // converted, which is short whenever an argument found no conversion, such as
                    // null for a primitive or an empty string for a char.
                    if ((converted.size() == parameters.length) && (convertedTypes.size() == parameterTypes.length)) {
                        for (int k = 0; k < parameters.length; k++) {
                            parameters[k] = converted.get(k);
                        }
                        for (int k = 0; k < parameterTypes.length; k++) {
                            parameterTypes[k] = convertedTypes.get(k);
                        }
                        return method;
                    }
                }
            }
        }
        throw new NoSuchMethodException(object.getClass().getName() + '.' + methodName + describeParameters(parameterTypes));
    }

    /**
     * Formats the types as a parenthesized list, e.g. (java.lang.Double, null); a null array gives
     * ().
     */
    private static String describeParameters(Class<?>[] types) {
        final StringBuilder sb = new StringBuilder();
        sb.append('(');
        if (types != null) {
            for (int i = 0; i < types.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                Class<?> c = types[i];
                sb.append((c == null) ? "null" : c.getName());
            }
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Runtime class of each argument, with null for null arguments; findMethod uses its length to
     * check arity and overwrites it on a match.
     */
    private static Class[] toClasses(Object[] parameters) {
        final Class[] types = new Class[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            types[i] = parameters[i] != null ? parameters[i].getClass() : null;
        }
        return types;
    }
}
