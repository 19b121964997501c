package com.teamdev.jxmaps.internal;

/**
 * This interface is used to check if an object is ready to work.
 *
 * @param <T> an object type that should be checked
 */
public interface ReadyCheck<T> {

    /**
     * Indicates whether the <code>T</code> object is ready to work.
     *
     * @return <code>true</code> if is ready
     */
    boolean isReady();

}
