package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.InterceptResult;
import com.teamdev.jxmaps.internal.PrintJob;
import com.teamdev.jxmaps.internal.PrintJobInterceptor;
import com.teamdev.jxmaps.internal.internal.PrintSettingsWrapper;

import javafx.scene.Node;

/**
 * This implementation of the <strong>PrintJobInterceptor</strong> interface is
 * used by the <strong>Browser</strong> for handling print requests.
 * <p>
 * The interceptor continues the print job if a user clicks the Print button on
 * the print dialog, and cancels the job otherwise.
 */
public final class PrintRequestHandler implements PrintJobInterceptor {

	private final Node component;

	public PrintRequestHandler(Node component) {
		if (component == null) {
			throw new IllegalArgumentException(
					"The component parameter cannot be null.");
		}
		this.component = component;
	}

	@Override
	public final InterceptResult intercept(PrintJob printJob) {
		// The same wrapper given to the dialog is read afterwards. Any action other than PRINT,
		// including none, cancels the job.
		PrintSettingsWrapper settings = new PrintSettingsWrapper(printJob.getSettings());
		FXPrintDialog.show(this.component, settings);
		if (settings.getDialogAction() == PrintSettingsWrapper.PrintDialogAction.PRINT) {
			return InterceptResult.CONTINUE;
		}
		return InterceptResult.CANCEL;
	}
}
