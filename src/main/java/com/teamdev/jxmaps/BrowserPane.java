/*
 * Hosts a Browser inside a JavaFX stack pane by adding the browser's widget as a child, and fills
 * in default popup, download and print handlers where the browser has none. A dispose listener on
 * the browser disposes the widget when the browser goes away.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.javafx.internal.Widget;
import com.teamdev.jxmaps.internal.javafx.internal.WidgetFactory;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;

public final class BrowserPane extends StackPane
{
	private final Widget widget;
	private final Browser browser;

	public BrowserPane()
	{
		this(new Browser());
	}

	public BrowserPane(Browser browser)
	{
		this.browser = browser;
		this.browser.addDisposeListener(new BrowserDisposer());
		this.widget = WidgetFactory.create(browser);
		final Runnable runnable = new Runnable()
		{
            @Override
            public final void run()
            {
                getChildren().add(widget);
            }
        };
       // Scene-graph changes belong on the FX application thread, so the add runs at once when
       // already there and is queued otherwise.
       if (Platform.isFxApplicationThread())
          runnable.run();
       else Platform.runLater(runnable);

       // Handlers already set on the browser are kept; only null ones are replaced.
       if (browser.getPopupHandler() == null)
    	   browser.setPopupHandler(new StageFactory());
       if (browser.getDownloadHandler() == null)
    	   browser.setDownloadHandler(new FileSaveHandler(this.widget));
       if (browser.getPrintHandler() == null)
    	   browser.setPrintHandler(new PrintRequestHandler(this.widget));
    }
	
	final class BrowserDisposer implements Callback<Browser> {
      @Override
	public final void invoke()
	{
		widget.dispose();
	}
	}

}
