/*
 * Lets the user pick where a download is saved: a Save chooser preset to the holder's file is
 * shown on the Swing event thread while the calling thread waits. Approving a path whose parent
 * directory is writable stores that file in the holder and accepts; cancelling, an interrupted
 * wait or an unwritable directory rejects the download.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.DownloadHandler;
import com.teamdev.jxmaps.internal.FileHolder;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class SaveFileHandler implements DownloadHandler
{
   private final JComponent parentComponent;

   public SaveFileHandler(JComponent component)
   {
      if (component == null)
      {
         throw new IllegalArgumentException("The component parameter cannot be null.");
      }
      parentComponent = component;
   }

   @Override
   public final boolean accept(FileHolder fileHolder)
   {
      final JFileChooser fileChooser = new JFileChooser();
      fileChooser.setDialogTitle("Save");
      fileChooser.setSelectedFile(fileHolder.getFile());
      // Starts at CANCEL_OPTION, so an interrupted wait that never shows the dialog counts as no
      // selection.
      final AtomicInteger dialogResult = new AtomicInteger(JFileChooser.CANCEL_OPTION);
      try
      {
         // invokeAndWait throws an Error when called on the event dispatch thread itself, so
         // accept must be called from another thread.
         SwingUtilities.invokeAndWait(new Runnable()
         {
            @Override
            public final void run()
            {
               dialogResult.set(fileChooser.showSaveDialog(parentComponent));
            }
         });
      } catch (InterruptedException e)
      {
         // The interrupt flag is restored and dialogResult stays CANCEL_OPTION, so the method
         // returns false.
         Thread.currentThread().interrupt();
      } catch (InvocationTargetException e)
      {
         // An exception thrown while showing the dialog is rethrown unchecked.
         throw new RuntimeException(e);
      }
      if (dialogResult.get() == JFileChooser.APPROVE_OPTION)
      {
         File selectedFile = fileChooser.getSelectedFile();
         if (!selectedFile.getParentFile().canWrite())
         {
            JOptionPane.showMessageDialog(
                    parentComponent,
                    "Permissions Error: Cannot create file in " + selectedFile.getParent(),
                    "Access Denied", JOptionPane.PLAIN_MESSAGE);
            return false;
         }
         fileHolder.setFile(selectedFile);
         return true;
      }
      return false;
   }
}
