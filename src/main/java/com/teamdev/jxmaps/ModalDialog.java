/*
 * Builds a fixed-width modal utility window that shows a wrapped message above an empty, centred
 * button row. Subclasses add their buttons through getButtonBox, record the choice with setResult,
 * and close the stage. Callers block in showAndWait and then read getResult. The stage is built in
 * the constructor, so JavaFX requires construction on its application thread.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.OkCancel;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

/**
 * Abstract modal dialog.
 *
 */
public abstract class ModalDialog {

  private final String title;
  private final String message;
  private final Window owner;
  private Stage stage;
  private VBox messagePane;
  private HBox buttonBox;

  private OkCancel result;

  protected ModalDialog(Window owner, String title, String message) {
    this.owner = owner;
    this.title = title;
    this.message = message;
    // Defaults to CANCEL, so closing the window without pressing a button reports CANCEL.
    result = OkCancel.CANCEL;
    // Runs before any subclass constructor body, so the stage and button box already exist when a
    // subclass adds buttons.
    init();
  }

  private void init() {
    stage = new Stage(StageStyle.UTILITY);
    this.stage.initOwner(owner);
    stage.setWidth(400);
    stage.setResizable(false);
    // With an owner, only that window is blocked; with a null owner, every application window is.
    stage.initModality((owner != null) ? Modality.WINDOW_MODAL : Modality.APPLICATION_MODAL);
    stage.setTitle(title);
    //layout the dialog
    GridPane grid = new GridPane();

    messagePane = new VBox(5.0);
    messagePane.setMinHeight(40.0);
    Label label = new Label();
    label.setWrapText(true);
    label.setTextAlignment(TextAlignment.LEFT);
    label.setText(message);
    messagePane.setAlignment(Pos.CENTER_LEFT);
    messagePane.getChildren().add(label);

    buttonBox = new HBox(20.0);
    buttonBox.setAlignment(Pos.CENTER);

    GridPane.setMargin(messagePane, new Insets(5.0, 15.0, 5.0, 10.0));
    GridPane.setMargin(buttonBox, new Insets(10.0, 15.0, 15.0, 10.0));
    GridPane.setConstraints(messagePane, 0, 0);
    GridPane.setConstraints(buttonBox, 0, 1);

    // The message row sizes to its content, so wrapped text gets the height it needs.
    RowConstraints row1 = new RowConstraints(Double.NEGATIVE_INFINITY, Region.USE_COMPUTED_SIZE,
                                             Double.POSITIVE_INFINITY);
    // The button row is fixed at 30 pixels high.
    RowConstraints row2 = new RowConstraints(30, 30, 30);
    // The column is fixed at 400 pixels, matching the stage width set above.
    ColumnConstraints col1 = new ColumnConstraints(400, 400, 400);
    grid.getRowConstraints().addAll(row1, row2);
    grid.getColumnConstraints().addAll(col1);
    grid.getChildren().addAll(messagePane, buttonBox);
    grid.setStyle("-fx-background-color: #F0F0F0;");
    Scene scene = new Scene(grid);
    stage.setScene(scene);
  }

  protected final void showAndWait() {
    // Returns only after the stage closes, for example when a button handler closes it.
    stage.showAndWait();
  }

  public final OkCancel getResult() {
    return result;
  }

  public final Stage getStage() {
    return stage;
  }

  public final HBox getButtonBox() {
    return buttonBox;
  }

  public final void setResult(OkCancel result) {
    this.result = result;
  }
}
