/*
 * Answers a download request by queuing a save dialog on the FX thread while the calling thread
 * waits on a latch until the dialog is done. The chosen file replaces the holder's file only when
 * its parent folder is writable; otherwise an access-denied dialog is shown. The returned flag
 * says whether the download was approved.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.DownloadHandler;
import com.teamdev.jxmaps.internal.FileHolder;
import com.teamdev.jxmaps.internal.javafx.internal.FXUtil;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.stage.FileChooser;
import javafx.stage.Window;

/**
 * Handles file download requests and displays file picker dialog.
 * <p>This implementation of the <strong>DownloadHandler</strong> interface lets the user
 * to select a file name and destination folder for downloading a file.
 */
public final class FileSaveHandler implements DownloadHandler {
	private final Node ownerNode;

	public FileSaveHandler(Node node) {
		if (node == null) {
			throw new IllegalArgumentException(
					"The node parameter cannot be null.");
		}
		this.ownerNode = node;
	}

	@Override
	public final boolean accept(final FileHolder fileHolder) {
		// Set on the FX thread and read after the latch, so it stays false on cancel, on a missing
		// window or on an unwritable folder.
		final AtomicBoolean approved = new AtomicBoolean(false);
		final CountDownLatch latch = new CountDownLatch(1);
		// accept must not run on the FX application thread: the queued dialog could then never run
		// and await would block forever.
		Platform.runLater(new Runnable() {
			@Override
			public final void run() {
				try {
					Window window = FXUtil.getWindowForNode(ownerNode);
					if (window == null) {
						return;
					}
					FileChooser fileChooser = new FileChooser();
					fileChooser.setTitle("Save");
					fileChooser.setInitialFileName(fileHolder.getFile()
							.getName());
					File selectedFile = fileChooser
							.showSaveDialog(window);
					if (selectedFile == null) {
						return;
					}
					if (selectedFile.getParentFile().canWrite()) {
						fileHolder.setFile(selectedFile);
						approved.set(true);
					} else {
						OkDialog
								.showOkDialog(
										ownerNode,
										"Access Denied",
										"Permissions Error: Cannot create file in " + selectedFile
												.getParent());
					}
				} finally {
					// Being in finally, the countdown releases the waiting caller on every exit,
					// including the early returns and exceptions.
					latch.countDown();
				}
			}
		});
		try {
			latch.await();
		} catch (InterruptedException e2) {
			// On interrupt the flag is restored and whatever approval is recorded so far is
			// returned without waiting further.
			Thread.currentThread().interrupt();
		}
		return approved.get();
	}

}
