package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

/**
 * This event describes the result of a print job in a {@link Browser}.
 */
public final class PrintJobEvent extends BrowserEvent
{
    /**
     * Specifies whether the print job succeeded.
     */
    private final boolean success;

    /**
     * Sole constructor.
     *
     * @param source  the object where this Event initially occurred.
     * @param success true if the print job succeeded.
     */
    public PrintJobEvent(Browser source, boolean success)
    {
        // BrowserEvent keeps nothing from source. Only the outcome flag is stored.
        super(source);
        this.success = success;
    }

    @Override
    public final String toString()
    {
        // Reports only whether the print job succeeded.
        return "PrintJobEvent{" +
                "success=" + success +
                '}';
    }
}
