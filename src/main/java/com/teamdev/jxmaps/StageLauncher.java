/*
 * Run on the FX thread, builds a stage holding a BrowserPane for a popup browser and applies the
 * requested bounds if they are not empty. It links closing and disposal both ways: a close request
 * disposes the browser, and disposal closes the stage.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.BoundsSetter;

import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

final class StageLauncher implements Runnable {
	final Browser browser;
	private java.awt.Rectangle bounds;

	StageLauncher(BoundsSetter boundsSetter, Browser browser, java.awt.Rectangle bounds) {
		this.browser = browser;
		this.bounds = bounds;
	}

	@Override
	public final void run() {
		Stage stage = new Stage();
		StackPane pane = new StackPane();
		Scene scene = new Scene(pane, 800.0, 600.0);
		BrowserPane browserPane = new BrowserPane(this.browser);
		pane.getChildren().add(browserPane);
		stage.setScene(scene);
		stage.setTitle("JxMaps");
		// A rectangle with zero or negative width or height keeps the 800x600 scene size and
		// default placement.
		if (!this.bounds.isEmpty()) {
			stage.setX(this.bounds.getLocation().getX());
			stage.setY(this.bounds.getLocation().getY());
			stage.setWidth(this.bounds.width);
			stage.setHeight(this.bounds.height);
		}
		stage.setOnCloseRequest(new StageCloseHandler(this));
		this.browser.addDisposeListener(new StageCloseListener(this, stage));
		stage.show();
	}
}
