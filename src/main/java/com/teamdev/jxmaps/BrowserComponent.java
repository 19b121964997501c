/*
 * Embeds a Browser in a Swing component: the browser's widget fills the component's center, and
 * each popup, download or print handler the browser still lacks gets a Swing-based default. The
 * listener added at construction, once the browser reports disposal, queues disposing the widget
 * and removing it from the component on the Swing event thread.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.swing.internal.Widget;
import com.teamdev.jxmaps.internal.swing.internal.WidgetFactory;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/**
 * A Swing component that displays a {@link Browser}.
 */
public final class BrowserComponent extends JComponent
{
   private final Browser browser;
   final Widget widget;

   public BrowserComponent()
   {
      this(new Browser());
   }

   public BrowserComponent(Browser browser)
   {
      this.browser = browser;
      this.browser.addDisposeListener(new BrowserComponentListener(this));
      widget = WidgetFactory.create(browser);
      setLayout(new BorderLayout());
      add(widget, BorderLayout.CENTER);
      // Handlers already set on the browser are kept; only null ones are replaced, and the
      // download and print defaults are tied to the widget for placing their dialogs.
      if (browser.getPopupHandler() == null)
      {
         browser.setPopupHandler(new WindowFactory());
      }
      if (browser.getDownloadHandler() == null)
      {
         browser.setDownloadHandler(new SaveFileHandler(widget));
      }
      if (browser.getPrintHandler() == null)
      {
         browser.setPrintHandler(new PrintHandler(widget));
      }
   }

   public final Browser getBrowser()
   {
      return browser;
   }
}
