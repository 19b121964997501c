/*
 * Keeps one dated record, matched by name and version, in five stores: two UserHomeFile, one
 * WorkingDirFile and two PreferencesStore. The constructor loads each store that exists and
 * creates and seeds each missing one, so it runs before hasExpired or refreshAll can see any data.
 * hasExpired is true once any store holds a matching record dated before the given date;
 * refreshAll copies the record's date into each store's matching entry, where one exists, and
 * saves every store.
 */
package com.teamdev.jxmaps;

import java.util.Date;

final class CacheExpiryChecker
{
   private final EntryStore[] stores = new EntryStore[5];
   private final CacheRecord entry;

   CacheExpiryChecker(CacheRecord record)
   {
      stores[0] = new UserHomeFile("ecjgpw1257bg77iav");
      stores[1] = new UserHomeFile("-5fz9u9b1d9n77sjezuuai80ktm4k8yjirbsplio9m6yt0");
      stores[2] = new WorkingDirFile();
      stores[3] = new PreferencesStore("-6bspffqi914xs2ut3d0ieleutxmzj0t4zx");
      stores[4] = new PreferencesStore("ws9f9lj0luj1n2woe9gkorn");

      entry = record;
      // Load every existing store; create and seed the missing ones with the given record.
      for (int i = 0; i < 5; i++)
      {
         EntryStore store = stores[i];
         if (store.exists())
         {
            store.load();
         }
         else
         {
            store.createFile();
            store.addEntry(record);
            store.save();
         }
      }
   }

   final boolean hasExpired(Date currentDate)
   {
      for (int i = 0; i < 5; i++)
      {
         EntryStore store = stores[i];
         int count = store.size();
         for (int k = 0; k < count; k++)
         {
            CacheRecord stored = store.getEntry(k);
            // A stored date one day before currentDate with the same name and version is enough to
            // return true, whatever the other stores hold.
            if ((stored.getName().equals(entry.getName())) && (stored.getVersion() == entry.getVersion())
                    && stored.getDate().compareTo(currentDate) < 0)
            {
               return true;
            }
         }
      }
      return false;
   }

   final void refreshAll()
   {
      for (int i = 0; i < 5; i++)
      {
         EntryStore store = stores[i];
         store.updateEntry(entry);
         store.save();
      }
   }
}
