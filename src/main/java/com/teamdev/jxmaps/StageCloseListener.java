/*
 * Closes a popup stage when its browser is disposed, queuing the close on the FX thread since
 * disposal may run elsewhere.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;

import javafx.application.Platform;
import javafx.stage.Stage;

final class StageCloseListener implements Callback<Browser> {
	final Stage stage;

	StageCloseListener(StageLauncher launcher, Stage stage) {
		this.stage = stage;
	}

	@Override
	public final void invoke() {
		Platform.runLater(new Runnable() {
			@Override
			public final void run() {
				stage.close();
			}
		});
	}
}
