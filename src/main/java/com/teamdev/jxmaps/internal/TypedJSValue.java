/*
 * Generic JSValue base with no members; JSString binds T to String.
 */
package com.teamdev.jxmaps.internal;

public abstract class TypedJSValue<T> extends JSValue {
}
