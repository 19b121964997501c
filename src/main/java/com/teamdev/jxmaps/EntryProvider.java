/*
 * Declares a single source of a raw, untyped List of entries.
 */
package com.teamdev.jxmaps;

import java.util.List;

public abstract interface EntryProvider
{
   public abstract List getEntries();
}
