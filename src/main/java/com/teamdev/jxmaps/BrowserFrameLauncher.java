/*
 * Opens a frame around a new BrowserComponent for the given browser, sized from the requested
 * bounds or to 800 by 600 when they are empty. Closing the window disposes the browser, and
 * disposing the browser hides and disposes the frame, so either way both end together.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

import java.awt.BorderLayout;

import javax.swing.JFrame;

final class BrowserFrameLauncher implements Runnable
{
   final Browser browser;

   private java.awt.Rectangle bounds;

   BrowserFrameLauncher(WindowBoundsSetter boundsSetter, Browser browser, java.awt.Rectangle rectangle)
   {
      this.browser = browser;
      bounds = rectangle;
   }

   @Override
   public final void run()
   {
      BrowserComponent component = new BrowserComponent(browser);
      JFrame frame = new JFrame("JxMaps");
      frame.add(component, BorderLayout.CENTER);
      frame.setLocationByPlatform(true);

      // Rectangle.isEmpty is true when width or height is zero or less; the platform then picks
      // the location.
      if (!bounds.isEmpty())
      {
         component.setPreferredSize(bounds.getSize());
         frame.setLocation(bounds.getLocation());
         frame.pack();
      }
      else
      {
         frame.setSize(800, 600);
      }
      frame.setVisible(true);
      frame.addWindowListener(new WindowCloseListener(this));
      component.getBrowser().addDisposeListener(new FrameCloseListener(this, frame));
   }
}
