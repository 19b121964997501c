package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

import javax.swing.SwingUtilities;

/**
 * Dispose callback for a BrowserComponent. Cleanup is queued on the Swing event thread, whichever
 * thread calls invoke.
 */
class BrowserComponentListener implements Callback<Browser>
{

   final BrowserComponent owner;

   BrowserComponentListener(BrowserComponent component)
   {
      owner = component;
   }

   @Override
   public void invoke()
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         @Override
         public final void run()
         {
            owner.widget.dispose();
            owner.removeAll();
         }
      });
   }
}
