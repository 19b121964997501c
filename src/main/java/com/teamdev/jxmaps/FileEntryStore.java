/*
 * Stores the entries in a file, one line per record, each line a "name:version:date" string passed
 * through LineCodec. load appends the decoded records through addEntry, so duplicates by name and
 * version are skipped, and save rewrites the whole file from the list. Every I/O failure is
 * swallowed: createFile then returns false, load keeps what it had read so far, and save may leave
 * a partly written file.
 */
package com.teamdev.jxmaps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

class FileEntryStore extends EntryStore
{
   private final File file;

   FileEntryStore(File file)
   {
      this.file = file;
   }

   @Override
   final boolean exists()
   {
      return file.exists();
   }

   @Override
   final boolean createFile()
   {
      try
      {
         // createNewFile returns false when the file already exists.
         return file.createNewFile();
      } catch (Exception e)
      {
      }
      return false;
   }

   /**
    * Reads one "name:version:date" record per encoded line.
    */
   @Override
   final void load()
   {
      FileInputStream inputStream = null;
      try
      {
         inputStream = new FileInputStream(file);
         InputStreamReader streamReader = new InputStreamReader(inputStream);
         BufferedReader bufferedReader = new BufferedReader(streamReader);
         String line = bufferedReader.readLine();
         while (line != null)
         {
            // StringTokenizer skips empty tokens, so "a::b" gives only two tokens and adds
            // nothing; tokens after the third are ignored.
            StringTokenizer tokenizer = new StringTokenizer(LineCodec.decode(line), ":");
            if (tokenizer.hasMoreTokens())
            {
               String name = tokenizer.nextToken();
               if (tokenizer.hasMoreTokens())
               {
                  String version = tokenizer.nextToken();
                  if (tokenizer.hasMoreTokens())
                  {
                     String date = tokenizer.nextToken();
                     addEntry(new CacheRecord(name, version, date));
                  }
               }
            }
            line = bufferedReader.readLine();
         }
         bufferedReader.close();
         streamReader.close();
      } catch (Exception e)
      {
      } finally
      {
         if (inputStream != null)
         {
            try
            {
               inputStream.close();
            } catch (Exception e)
            {
            }
         }
      }
   }

   @Override
   final void save()
   {
      FileOutputStream outputStream = null;
      try
      {
         // Opening with append false truncates the file, so the list written becomes its whole
         // content.
         outputStream = new FileOutputStream(file, false);
         int count = size();
         for (int j = 0; j < count; j++)
         {
            CacheRecord record = getEntry(j);
            StringBuffer buffer = new StringBuffer();
            buffer.append(record.getName()).append(':');
            buffer.append(String.valueOf(record.getVersion())).append(':');
            buffer.append(record.formatDate());
            outputStream.write(LineCodec.encode(buffer.toString()).getBytes());
            // Byte 10 is the newline ending each record, the separator readLine splits on in load.
            outputStream.write(10);
            outputStream.flush();
         }
      } catch (Exception e)
      {
      } finally
      {
         if (outputStream != null)
         {
            try
            {
               outputStream.close();
            } catch (Exception e)
            {
            }
         }
      }
   }
}
