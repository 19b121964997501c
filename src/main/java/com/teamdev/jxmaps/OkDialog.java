package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.OkCancel;
import com.teamdev.jxmaps.internal.javafx.internal.FXUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.stage.Window;

/**
 * This class provides handy API to simply show "OK" dialogs.
 *
 */
public final class OkDialog extends ModalDialog {

  private OkDialog(Window owner, String title, String message) {
    super(owner, title, message);
    getButtonBox().setAlignment(Pos.CENTER);
    Button button = new Button("OK");
    button.setPrefWidth(75);
    button.setOnAction(new EventHandler<ActionEvent>() {
      @Override
      public void handle(ActionEvent event) {
        // The result is set before closing, because closing ends showAndWait and the caller reads
        // the result right after.
        setResult(OkCancel.OK);
        getStage().close();
      }
    });
    getButtonBox().getChildren().add(button);
  }

  /**
   * Shows simple "OK" dialog.
   * Waits for user to accept the dialog.
   *
   * @param node    node to show a modal dialog for
   * @param title   the title of the dialog
   * @param message the message of the dialog
   * @return pressed button
   */
  public static OkCancel showOkDialog(final Node node, final String title, final String message) {
    // On the JavaFX thread itself the dialog is shown at once; waiting for a queued task would block
    // the very thread that has to run it.
    if (Platform.isFxApplicationThread()) {
      OkDialog dialog = new OkDialog(FXUtil.getWindowForNode(node), title, message);
      dialog.showAndWait();
      return dialog.getResult();
    }
    // Carries the result from the JavaFX thread back to the caller; the latch makes it visible
    // once await returns.
    final AtomicReference<OkCancel> result = new AtomicReference<>();
    final CountDownLatch latch = new CountDownLatch(1);

    // The dialog is built and shown on the JavaFX thread while the caller waits.
    Platform.runLater(new Runnable() {
      @Override
      public void run() {
        Window window = FXUtil.getWindowForNode(node);
        OkDialog dialog = new OkDialog(window, title, message);
        dialog.showAndWait();
        result.set(dialog.getResult());
        latch.countDown();
      }
    });
    try {
      latch.await();
    } catch (InterruptedException err) {
      // Restores the interrupt flag. The result may still be unset here, so null is returned.
      Thread.currentThread().interrupt();
    }
    return result.get();
  }
}
