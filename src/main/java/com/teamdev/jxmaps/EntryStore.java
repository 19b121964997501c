/*
 * Base for stores that keep an in-memory list of CacheRecord entries, unique by name and version,
 * while subclasses supply exists, createFile, load and save for their backing medium. addEntry and
 * updateEntry both match on equal name plus equal version.
 */
package com.teamdev.jxmaps;

import java.util.LinkedList;
import java.util.List;

abstract class EntryStore
{
   private final List entries;

   protected EntryStore()
   {
      entries = new LinkedList();
   }

   abstract boolean exists();

   abstract boolean createFile();

   abstract void load();

   abstract void save();

   /**
    * Adds the entry unless one with the same name and version is already present.
    */
   final void addEntry(CacheRecord entry)
   {
      for (int i = 0; i < size(); i++)
      {
         CacheRecord existing = (CacheRecord) entries.get(i);
         if ((entry.getName().equals(existing.getName())) && (entry.getVersion() == existing.getVersion()))
         {
            return;
         }
      }
      entries.add(entry);
   }

   final int size()
   {
      return entries.size();
   }

   final CacheRecord getEntry(int index)
   {
      return (CacheRecord) entries.get(index);
   }

   /**
    * Only the date of the first match changes; a record with no match is dropped, not added, so a
    * store lacking the entry stays without it.
    */
   public final void updateEntry(CacheRecord record)
   {
      for (int i = 0; i < size(); i++)
      {
         CacheRecord existing = (CacheRecord) entries.get(i);
         if ((record.getName().equals(existing.getName())) && (record.getVersion() == existing.getVersion()))
         {
            existing.setDate(record.getDate());
            return;
         }
      }
   }
}
