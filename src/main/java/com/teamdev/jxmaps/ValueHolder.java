package com.teamdev.jxmaps;

/**
 * Holder type for a single value.
 *
 * @param <T> the type of the value.
 * 
 */
public final class ValueHolder<T>
{

    // constructors --------------------------------------------------------------------------------

    /**
     * A constructor with a value.
     *
     * @param value the value; it is not retained.
     */
    public ValueHolder(T value)
    {
    }
}
