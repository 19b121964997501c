package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

/**
 * A base class for {@link Browser} events related to pages navigation / loading.
 */
public class NavigationEvent extends BrowserEvent
{
    /**
     * Sole constructor.
     *
     * @param source the {@link Browser} where event originated.
     */
    public NavigationEvent(Browser source)
    {
        // BrowserEvent keeps nothing from source, so subclasses must store any details themselves.
        super(source);
    }
}
