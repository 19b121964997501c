/*
 * Dispose callback that hides and disposes the given frame, queued on the Swing event thread
 * whichever thread reports the disposal; the launcher argument is not kept.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

final class FrameCloseListener implements Callback<Browser>
{
   final JFrame frame;

   FrameCloseListener(BrowserFrameLauncher launcher, JFrame frame)
   {
      this.frame = frame;
   }

   @Override
   public final void invoke()
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         @Override
         public final void run()
         {
            frame.setVisible(false);
            frame.dispose();
         }
      });
   }
}
