package com.teamdev.jxmaps;

/**
 * Interface for callbacks.
 *
 * @param <T> the type of the value.
 *
 * 
 */
public interface Callback<T>
{
    /**
     * The method that is called to invoke the callback.
     */
    public void invoke();
}
