/*
 * On a close request for a popup stage, disposes its browser on a new thread so the FX thread is
 * not held during disposal.
 */
package com.teamdev.jxmaps;

import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

final class StageCloseHandler implements EventHandler<WindowEvent> {
	final StageLauncher launcher;

	StageCloseHandler(StageLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void handle(WindowEvent event) {
		new Thread(new Runnable() {
			@Override
			public final void run() {
				launcher.browser.dispose();
			}
		}).start();
	}
}
