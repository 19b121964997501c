package com.teamdev.jxmaps;

import java.util.EventListener;

/**
 * The base interface for notification classes.
 *
 * <p>User classes registered for notification must implement one of the
 * specialized extensions of this interface, defined for particular
 * notifications, rather than implementing this interface directly.</p>
 */
public interface MapListener extends EventListener
{
}
