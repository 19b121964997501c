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

   private BrowserComponentListener(BrowserComponent component)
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

   /**
    * The byte argument is unused and only selects this constructor.
    */
   BrowserComponentListener(BrowserComponent component, byte ignored)
   {
      this(component);
   }
}
