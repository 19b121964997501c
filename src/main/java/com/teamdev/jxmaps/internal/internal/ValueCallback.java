/*
 * One-method callback that receives a single value of type T; with one abstract method it can be
 * written as a lambda from Java 8 on.
 */
package com.teamdev.jxmaps.internal.internal;

public interface ValueCallback<T> {
    void accept(T value);
}
