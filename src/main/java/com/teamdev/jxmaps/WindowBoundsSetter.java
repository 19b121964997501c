/*
 * Handles a request to place a browser in a window by queuing a BrowserFrameLauncher on the Swing
 * event thread, which builds the frame at the given bounds.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.BoundsSetter;

import javax.swing.SwingUtilities;

final class WindowBoundsSetter implements BoundsSetter
{
   WindowBoundsSetter(WindowFactory factory)
   {
   }

   @Override
   public final void setBounds(Browser browser, java.awt.Rectangle rectangle)
   {
      SwingUtilities.invokeLater(new BrowserFrameLauncher(this, browser, rectangle));
   }
}
