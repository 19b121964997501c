package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates messages of a given type with their fields left empty, ready to be deserialized.
 */
public final class MessageFactory {

    /**
     * Builds the message through the (int uid) constructor of the type's message class.
     */
    public static Message create(MessageType type, int uid) {
        try {
            return type.getMessageClass().getConstructor(int.class).newInstance(uid);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
