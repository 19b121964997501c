/*
 * When the user starts closing the launcher's frame, disposes its browser in a later event-thread
 * task; that disposal in turn runs the FrameCloseListener, which hides and disposes the frame.
 */
package com.teamdev.jxmaps;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

final class WindowCloseListener extends WindowAdapter
{
   final BrowserFrameLauncher frameLauncher;

   WindowCloseListener(BrowserFrameLauncher launcher)
   {
      frameLauncher = launcher;
   }

   @Override
   public final void windowClosing(WindowEvent event)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         @Override
         public final void run()
         {
            frameLauncher.browser.dispose();
         }
      });
   }
}
