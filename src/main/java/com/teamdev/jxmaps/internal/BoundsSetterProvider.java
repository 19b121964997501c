package com.teamdev.jxmaps.internal;

/**
 * Provides the {@link BoundsSetter} to use.
 */
public interface BoundsSetterProvider {

    /**
     * Returns the strategy used to apply bounds to a browser.
     */
    BoundsSetter getBoundsSetter();

}
