package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.BoundsSetter;
import com.teamdev.jxmaps.internal.BoundsSetterProvider;

import javafx.application.Platform;

/**
 * Supplies the <strong>Browser</strong> with a <strong>BoundsSetter</strong>
 * that shows a browser in a new stage at the requested bounds.
 */
public final class StageFactory implements BoundsSetterProvider {
	@Override
	public final BoundsSetter getBoundsSetter() {
		// Each call returns a new setter. setBounds only queues the stage creation, so it returns
		// before the stage appears.
		return new BoundsSetter() {
			@Override
			public final void setBounds(final Browser browser,
					final java.awt.Rectangle rectangle) {
				Platform.runLater(new StageLauncher(this, browser, rectangle));
			}
		};
	}
}
