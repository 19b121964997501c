/*
 * Shows a modal print-settings window and writes each change straight into the shared
 * PrintSettingsWrapper, which supplies the initial values and also stores the result. show builds
 * the dialog on the JavaFX thread and blocks its caller until the window closes. The constructor
 * first creates every control and attaches a listener that calls the matching controller setter.
 * It then loads the controller's current values into the controls, and loading fires most of those
 * listeners too. NumberSpinner is a bounded integer field with arrow buttons; holding an arrow
 * hands off to HoldFinishedHandler after a delay.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.PageLayout;
import com.teamdev.jxmaps.internal.PageRange;
import com.teamdev.jxmaps.internal.PaperSize;
import com.teamdev.jxmaps.internal.internal.PrintSettingsWrapper;
import com.teamdev.jxmaps.internal.javafx.internal.FXUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Separator;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.util.Duration;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

public final class FXPrintDialog {
    /**
     * Read for the initial values at the end of the constructor and written by every control
     * listener; the Print and Cancel buttons record the dialog's outcome in it.
     */
    private final PrintSettingsWrapper controller;
    /**
     * Used to find the window that owns the dialog and, for PDF output, the parent of the file
     * chooser.
     */
    private final Node owner;

    private ComboBox<String> printerBox;
    private ComboBox<String> orientationBox;
    private ComboBox<String> colorBox;
    private ComboBox<PaperSize> paperSizeBox;
    private NumberSpinner copiesSpinner;


    private RadioButton allPagesButton;
    private RadioButton rangeButton;
    private NumberSpinner fromSpinner;
    private NumberSpinner toSpinner;

    private CheckBox headersCheckBox;
    private CheckBox backgroundCheckBox;
    private CheckBox selectionCheckBox;
    private CheckBox twoSidedCheckBox;

    private ComboBox<String> marginsBox;
    private NumberSpinner topSpinner;
    private NumberSpinner leftSpinner;
    private NumberSpinner rightSpinner;
    private NumberSpinner bottomSpinner;

    /**
     * Created in the constructor; the margins listener refits it and the buttons close it, which
     * ends the wait in show.
     */
    private Stage stage;

    private FXPrintDialog(Node owner, PrintSettingsWrapper controller) {
        this.controller = controller;
        this.owner = owner;

        // The stage is made modal to this window.
        final Window wnd = FXUtil.getWindowForNode(this.owner);

        stage = new Stage(StageStyle.UTILITY);
        stage.initOwner(wnd);
        stage.initModality(Modality.WINDOW_MODAL);
        stage.setResizable(false);
        GridPane root = new GridPane();
        root.setPadding(new Insets(10, 10, 7, 10));
        GridPane grid = new GridPane();
        grid.setHgap(10);
        grid.setVgap(10);
        // Only the label column gets a fixed 90-pixel width; the control column sizes to its
        // content.
        grid.getColumnConstraints().add(new ColumnConstraints(90));
        grid.add(createLabel("Printer name:", Pos.CENTER_RIGHT), 0, 0);
        grid.add(createLabel("Layout:", Pos.CENTER_RIGHT), 0, 1);
        grid.add(createLabel("Color:", Pos.CENTER_RIGHT), 0, 2);
        grid.add(createLabel("Paper size:", Pos.CENTER_RIGHT), 0, 3);
        grid.add(createLabel("Copies:", Pos.CENTER_RIGHT), 0, 4);
        grid.add(createLabel("Pages:", Pos.TOP_RIGHT), 0, 5);
        grid.add(createLabel("Options:", Pos.TOP_RIGHT), 0, 6);
        Label lblMargins = createLabel("Margins:", Pos.TOP_RIGHT);
        lblMargins.setPadding(new Insets(4, 0, 0, 0));
        grid.add(lblMargins, 0, 7);
        // createPrinterBox also assigns the printerBox field, which the loading code at the end of
        // the constructor needs.
        grid.add(createPrinterBox(), 1, 0);
        orientationBox = new ComboBox<String>();
        orientationBox.getItems().addAll("Portrait", "Landscape");
        orientationBox.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(
                    final ObservableValue<? extends String> observable,
                    final String oldValue, final String newValue) {
                // Any value other than "Landscape" stores portrait.
                controller.setLandscape(newValue.equals("Landscape"));
            }
        });
        grid.add(orientationBox, 1, 1);
        colorBox = new ComboBox<String>();
        colorBox.getItems().addAll("Color", "Black and White");
        colorBox.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(
                    final ObservableValue<? extends String> observable,
                    final String oldValue, final String newValue) {
                // Any choice other than "Color" stores black and white.
                controller.setColor(newValue.equals("Color"));
            }
        });
        grid.add(colorBox, 1, 2);
        paperSizeBox = new ComboBox<PaperSize>();
        paperSizeBox.getItems().addAll(PaperSize.copyValues());
        paperSizeBox.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<PaperSize>() {
            @Override
            public void changed(
                    final ObservableValue<? extends PaperSize> observable,
                    final PaperSize oldValue, final PaperSize newValue) {
                controller.setPaperSize(paperSizeBox.getSelectionModel().getSelectedItem());
            }
        });
        grid.add(paperSizeBox, 1, 3);
        // Copies start at 1, and the spinner rejects values below 1.
        copiesSpinner = new NumberSpinner(1, Integer.MAX_VALUE);
        copiesSpinner.valueProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(
                    final ObservableValue<? extends Number> observable,
                    final Number oldValue, final Number newValue) {
                controller.setCopies(newValue.intValue());
            }
        });
        grid.add(copiesSpinner, 1, 4);
        GridPane pagesPane = new GridPane();
        pagesPane.setPadding(new Insets(2, 0, 0, 0));
        // The group makes All and From: mutually exclusive.
        final ToggleGroup group = new ToggleGroup();
        pagesPane.setHgap(5);
        allPagesButton = new RadioButton("All");
        rangeButton = new RadioButton("From:");
        allPagesButton.setToggleGroup(group);
        rangeButton.setToggleGroup(group);
        Label toLabel = new Label("To:");
        // Spinner values are 1-based page numbers; loading adds 1 to the controller's stored range
        // bounds.
        fromSpinner = new NumberSpinner(1, Integer.MAX_VALUE);
        toSpinner = new NumberSpinner(1, Integer.MAX_VALUE);
        pagesPane.add(allPagesButton, 0, 0);
        pagesPane.add(rangeButton, 0, 1);
        pagesPane.add(fromSpinner, 1, 1);
        pagesPane.add(toLabel, 2, 1);
        pagesPane.add(toSpinner, 3, 1);
        // Shared by both spinners, and each change sends the current pair. Setting From before To
        // therefore sends an intermediate pair: From 3 with To still at 1 sends (3, 1), then (3,
        // 5).
        final ChangeListener<Number> pageRangeListener = new ChangeListener<Number>() {
            @Override
            public void changed(
                    final ObservableValue<? extends Number> observable,
                    final Number oldValue, final Number newValue) {
                final int from = fromSpinner.getValue();
                final int to = toSpinner.getValue();
                controller.setPageRange(from, to);
            }
        };
        // Fires on both selection and deselection: All clears the ranges, and switching to From:
        // stores the spinners' range.
        allPagesButton.selectedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(
                    final ObservableValue<? extends Boolean> observable,
                    final Boolean oldValue, final Boolean newValue) {
                // The spinners are editable only while From: is selected.
                fromSpinner.setDisable(newValue);
                toSpinner.setDisable(newValue);
                if (newValue) {
                    controller.clearPageRanges();
                } else {
                    controller.setPageRange(fromSpinner.getValue(), toSpinner.getValue());
                }
            }
        });
        fromSpinner.valueProperty().addListener(pageRangeListener);
        toSpinner.valueProperty().addListener(pageRangeListener);
        grid.add(pagesPane, 1, 5);
        VBox optionsBox = new VBox(10);
        headersCheckBox = new CheckBox("Headers and footers");
        backgroundCheckBox = new CheckBox("Background graphics");
        selectionCheckBox = new CheckBox("Selection only");
        twoSidedCheckBox = new CheckBox("Two-sided");
        headersCheckBox.selectedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(
                    final ObservableValue<? extends Boolean> observable,
                    final Boolean oldValue, final Boolean newValue) {
                controller.setHeaderFooter(newValue);
            }
        });
        backgroundCheckBox.selectedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(
                    final ObservableValue<? extends Boolean> observable,
                    final Boolean oldValue, final Boolean newValue) {
                controller.setBackgroundGraphics(newValue);
            }
        });
        selectionCheckBox.selectedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(
                    final ObservableValue<? extends Boolean> observable,
                    final Boolean oldValue, final Boolean newValue) {
                controller.setSelectionOnly(newValue);
            }
        });
        twoSidedCheckBox.selectedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(
                    final ObservableValue<? extends Boolean> observable,
                    final Boolean oldValue, final Boolean newValue) {
                controller.setDuplex(newValue);
            }
        });
        optionsBox.getChildren().addAll(headersCheckBox, backgroundCheckBox, selectionCheckBox, twoSidedCheckBox);
        grid.add(optionsBox, 1, 6);
        // Row 0 holds the Default/Custom box; row 1 holds the four margin spinners, but only while
        // Custom is selected.
        final GridPane marginsPane = new GridPane();
        marginsPane.setHgap(10);
        marginsPane.setVgap(10);
        marginsBox = new ComboBox<String>();
        marginsBox.getItems().addAll("Default", "Custom");
        final GridPane customMarginsPane = new GridPane();
        customMarginsPane.setHgap(5);
        customMarginsPane.setVgap(5);
        customMarginsPane.setPadding(new Insets(0, 0, 0, 20));
        Label topLabel = new Label("Top:");
        Label rightLabel = new Label("Right:");
        Label bottomLabel = new Label("Bottom:");
        Label leftLabel = new Label("Left:");
        // Margins accept 0 and up, and 0 is also each spinner's starting value.
        topSpinner = new NumberSpinner(0, Integer.MAX_VALUE);
        rightSpinner = new NumberSpinner(0, Integer.MAX_VALUE);
        bottomSpinner = new NumberSpinner(0, Integer.MAX_VALUE);
        leftSpinner = new NumberSpinner(0, Integer.MAX_VALUE);
        // Sends all four margins on any single change, so setting them one at a time sends partial
        // sets until the last spinner is set.
        final ChangeListener<Number> marginsListener = new ChangeListener<Number>() {
            @Override
            public void changed(
                    final ObservableValue<? extends Number> observable,
                    final Number oldValue, final Number newValue) {
                final int top = topSpinner.getValue();
                final int right = rightSpinner.getValue();
                final int bottom = bottomSpinner.getValue();
                final int left = leftSpinner.getValue();
                controller.setMargins(top, right, bottom, left);
            }
        };
        topSpinner.valueProperty().addListener(marginsListener);
        rightSpinner.valueProperty().addListener(marginsListener);
        bottomSpinner.valueProperty().addListener(marginsListener);
        leftSpinner.valueProperty().addListener(marginsListener);
        customMarginsPane.add(topLabel, 0, 0);
        customMarginsPane.add(topSpinner, 1, 0);
        customMarginsPane.add(bottomLabel, 2, 0);
        customMarginsPane.add(bottomSpinner, 3, 0);
        customMarginsPane.add(leftLabel, 0, 1);
        customMarginsPane.add(leftSpinner, 1, 1);
        customMarginsPane.add(rightLabel, 2, 1);
        customMarginsPane.add(rightSpinner, 3, 1);
        marginsPane.add(marginsBox, 0, 0);
        marginsBox.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(
                    final ObservableValue<? extends String> observable,
                    final String oldValue, final String newValue) {
                // Custom adds the spinner pane and stores the spinners' current values; Default
                // removes the pane and clears the stored margins. Removing a pane that isn't
                // present changes nothing, which is what happens when Default is selected on first
                // load.
                final boolean visible = newValue.equals("Custom");
                if (visible) {
                    marginsPane.add(customMarginsPane, 0, 1);
                    // The stage is not resizable, so it must be refitted whenever the pane is
                    // added or removed.
                    stage.sizeToScene();
                    controller.setMargins(topSpinner.getValue(), rightSpinner.getValue(),
                            bottomSpinner.getValue(), leftSpinner.getValue());
                } else {
                    marginsPane.getChildren().remove(customMarginsPane);
                    stage.sizeToScene();
                    controller.clearMargins(null);
                }
            }
        });
        grid.add(marginsPane, 1, 7);
        // Spans both columns below the margins row.
        grid.add(new Separator(Orientation.HORIZONTAL), 0, 8, 2, 1);
        root.add(grid, 0, 0);
        HBox buttonsBox = new HBox(10);
        buttonsBox.setPadding(new Insets(5, 0, 0, 0));
        buttonsBox.setAlignment(Pos.CENTER_RIGHT);
        Button printButton = new Button("Print");
        printButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent arg0) {
                // PDF output needs a target file first. The dialog stays open if the owner has no
                // window or the chooser is cancelled.
                if (controller.isPrintToPdf()) {
                    final Window wnd = FXUtil.getWindowForNode(owner);
                    if (wnd != null) {
                        final FileChooser fileChooser = new FileChooser();
                        fileChooser.setTitle("Save as PDF");
                        final File pdfFile = fileChooser.showSaveDialog(wnd);
                        if (pdfFile != null) {
                            final String absolutePath = pdfFile.getAbsolutePath();
                            // The chosen absolute path is stored as the PDF file path.
                            controller.setPdfFilePath(absolutePath);
                            controller.setDialogAction(PrintSettingsWrapper.PrintDialogAction.PRINT);
                            stage.close();
                        }
                    }
                } else {
                    // Records the outcome before closing, because closing ends the wait in show.
                    controller.setDialogAction(PrintSettingsWrapper.PrintDialogAction.PRINT);
                    stage.close();
                }
            }
        });
        Button cancelButton = new Button("Cancel");
        cancelButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent arg0) {
                // Only these two buttons set a dialog action here; closing the window any other
                // way sets none.
                controller.setDialogAction(PrintSettingsWrapper.PrintDialogAction.CANCEL);
                stage.close();
            }
        });
        printButton.setPrefWidth(65);
        cancelButton.setPrefWidth(65);
        buttonsBox.getChildren().add(printButton);
        buttonsBox.getChildren().add(cancelButton);
        root.add(buttonsBox, 0, 1);
        Scene scene = new Scene(root);
        stage.setScene(scene);
        stage.setTitle("Print");
        // getPrinterName is null when no printer was found. A non-empty printer name selects the
        // matching printer entry.
        final String printerNameFromController = controller.getPrinterName();
        if (printerNameFromController != null && !printerNameFromController.isEmpty()) {
            printerBox.getSelectionModel().select(printerNameFromController);
        } else {
            // The list always ends with "Save as PDF", so it is never empty. This picks the first
            // entry: the first print service, or "Save as PDF" when no service is found.
            final int printerCount = printerBox.getItems().size();
            if (printerCount > 0) {
                printerBox.getSelectionModel().select(0);
            }
        }
        // Most loads below change a control from its empty or starting state, so its listener
        // fires and writes the same value back to the controller. A value equal to the starting
        // one, such as 1 copy, fires nothing.
        final String selectedOrientation = controller.isLandscape() ? "Landscape" : "Portrait";
        orientationBox.getSelectionModel().select(selectedOrientation);
        final String selectedColor = controller.isColor() ? "Color" : "Black and White";
        colorBox.getSelectionModel().select(selectedColor);
        paperSizeBox.getSelectionModel().select(controller.getPaperSize());
        copiesSpinner.setValue(controller.getCopies());
        // For an empty range list, selecting All from its unselected start fires its listener,
        // which disables the spinners and clears the ranges. For a stored range, All stays
        // unselected and its listener does not fire.
        final boolean allPages = controller.isPageRangesEmpty();
        allPagesButton.setSelected(allPages);
        rangeButton.setSelected(!allPages);
        if (!allPages) {
            final PageRange range = controller.getFirstPageRange();
            // Stored bounds are 0-based: a stored range 0 to 2 shows as From 1, To 3.
            fromSpinner.setValue(range.getFrom() + 1);
            toSpinner.setValue(range.getTo() + 1);
        }
        headersCheckBox.setSelected(controller.isHeaderFooter());
        backgroundCheckBox.setSelected(controller.isBackgroundGraphics());
        twoSidedCheckBox.setSelected(controller.isDuplex());
        final boolean hasMargins = controller.hasMargins();
        // Read before "Custom" is selected, whose listener stores the spinners' margins, still 0.
        final PageLayout margins = controller.getMargins();
        // Each of the four setValue calls below resends all margins, so the controller holds the
        // loaded set again only after the last one.
        marginsBox.getSelectionModel().select(hasMargins ? "Custom" : "Default");
        if (hasMargins) {
            topSpinner.setValue(margins.getTop());
            leftSpinner.setValue(margins.getLeft());
            rightSpinner.setValue(margins.getRight());
            bottomSpinner.setValue(margins.getBottom());
        }
    }

    /**
     * Creates a bold label for column 0; the unbounded maximum size lets it fill its grid cell, so
     * the alignment takes effect.
     */
    private static Label createLabel(String text, Pos alignment) {
        Label result = new Label(text);
        result.setAlignment(alignment);
        result.setStyle("-fx-font-weight: bold; -fx-font-size:12px");
        result.setMaxWidth(Double.MAX_VALUE);
        result.setMaxHeight(Double.MAX_VALUE);
        return result;
    }

    /**
     * Lists every print service found, with no flavor or attribute filter, then appends "Save as
     * PDF" as the last entry. Selecting any entry stores its name as the printer name.
     */
    private Node createPrinterBox() {
        PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
        List<String> names = new ArrayList<String>();
        for (PrintService printService : printServices) {
            names.add(printService.getName());
        }
        names.add("Save as PDF");
        printerBox = new ComboBox<String>();
        printerBox.getItems().addAll(names);
        printerBox.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                final String printerName = printerBox.getSelectionModel().getSelectedItem();
                controller.setPrinterName(printerName);
            }
        });
        return printerBox;
    }

    /**
     * Builds and shows the dialog on the JavaFX application thread and blocks the calling thread
     * until the window has closed. Because listeners write immediately, the controller holds the
     * final settings when this returns.
     */
    public static void show(final Node owner, final PrintSettingsWrapper controller) {
        final CountDownLatch latch = new CountDownLatch(1);
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                FXPrintDialog dialog = new FXPrintDialog(owner, controller);
                // showAndWait returns only after the stage is closed, so the latch is released at
                // that point.
                dialog.stage.showAndWait();
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and show returns, even though the dialog may still
            // be open.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Integer field with up and down arrow buttons, bounded to [min, max]. The accepted number
     * lives in value and is mirrored into valueProperty, which the dialog listens to; text that
     * isn't an accepted number is reverted to value.
     */
    static final class NumberSpinner extends GridPane {
        private final TextField textField;
        private final Button incrementButton;
        private final Button decrementButton;
        private final IntegerProperty valueProperty = new SimpleIntegerProperty();
        /**
         * The last accepted number; it is 0 until the constructor's initial text is parsed.
         */
        private int value;
        /**
         * Single daemon thread for HoldFinishedHandler's held-button work; as a daemon it does not
         * keep the JVM running.
         */
        final ExecutorService executor;

        private NumberSpinner(final int min, final int max) {
            textField = new TextField();
            textField.textProperty().addListener(new ChangeListener<String>() {
                @Override
                public void changed(
                        final ObservableValue<? extends String> observable,
                        final String oldValue, final String newValue) {
                    // An empty field, or a lone minus sign when negatives are allowed, is left as
                    // typed so editing can continue, and value keeps its last number.
                    if (newValue.isEmpty() || (newValue.equals("-") && min < 0)) {
                        return;
                    }
                    try {
                        final int newNumber = Integer.parseInt(newValue);
                        // Out-of-range text is replaced by the last accepted value. That reset
                        // fires this listener again, which then accepts the restored text: with
                        // min 1, typing 0 turns the text back to, say, 1.
                        if (newNumber >= min && newNumber <= max) {
                            value = newNumber;
                            valueProperty.set(value);
                        } else {
                            textField.setText(Integer.toString(value));
                        }
                    } catch (NumberFormatException nfe) {
                        // Unparsable text such as letters reverts the same way.
                        textField.setText(Integer.toString(value));
                    }
                }
            });
            textField.focusedProperty().addListener(new ChangeListener<Boolean>() {
                @Override
                public void changed(
                        final ObservableValue<? extends Boolean> observable,
                        final Boolean oldValue, final Boolean newValue) {
                    // On focus loss, text left empty or as "-" is restored to value.
                    if (!newValue) {
                        final String valueStr = Integer.toString(value);
                        if (!textField.getText().equals(valueStr)) {
                            textField.setText(valueStr);
                        }
                    }
                }
            });
            textField.setMinWidth(65);
            textField.setPrefWidth(65);
            textField.setMaxWidth(65);
            // The initial text is min, or 0 when min is negative; the text listener parses it and
            // sets value when it is in range.
            if (min >= 0) {
                textField.setText(Integer.toString(min));
            } else {
                textField.setText(Integer.toString(0));
            }

            // The text field spans both rows beside the stacked arrow buttons.
            add(textField, 0, 0, 1, 2);
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    final Thread thread = new Thread(r);
                    thread.setDaemon(true);
                    return thread;
                }
            });
            // One handler class serves both the click and the hold action, because it is generic
            // over the event type.
            incrementButton = createButton("\u25B2", new IncrementHandler(), new IncrementHandler());
            decrementButton = createButton("\u25BC", new DecrementHandler(), new DecrementHandler());
            add(incrementButton, 1, 0);
            add(decrementButton, 1, 1);
        }

        /**
         * A click runs onAction once. A press starts a 300 ms timer; if it finishes before release
         * or drag, HoldFinishedHandler marks the button held and starts the hold work with
         * onHeldAction. Release or drag clears the flag and stops the timer.
         */
        private Button createButton(
                final String label,
                final EventHandler<ActionEvent> onAction,
                final EventHandler<MouseEvent> onHeldAction) {

            final Button btn = new Button(label);
            btn.setStyle("-fx-font-size:7px");
            btn.setPadding(new Insets(1));
            btn.setPrefWidth(14);
            btn.setPrefHeight(13);
            btn.setMaxHeight(13);
            btn.setMinHeight(13);
            btn.setOnAction(onAction);

            final Duration delay = Duration.millis(300);
            final PauseTransition timer = new PauseTransition(delay);
            final AtomicBoolean held = new AtomicBoolean(false);
            // Shares the last press event with HoldFinishedHandler, because the anonymous press
            // handler cannot reassign a captured local.
            final ValueHolder<MouseEvent> holder = new ValueHolder<MouseEvent>();
            timer.setOnFinished(new HoldFinishedHandler(
                    NumberSpinner.this,
                    held,
                    onHeldAction,
                    holder
            ));
            btn.addEventHandler(MouseEvent.MOUSE_PRESSED, new EventHandler<MouseEvent>() {
                @Override
                public void handle(final MouseEvent event) {
                    holder.setValue(event);
                    // Restarts the full delay on every press.
                    timer.playFromStart();
                }
            });
            btn.addEventHandler(MouseEvent.MOUSE_RELEASED, new EventHandler<MouseEvent>() {
                @Override
                public void handle(MouseEvent event) {
                    held.set(false);
                    timer.stop();
                }
            });
            btn.addEventHandler(MouseEvent.DRAG_DETECTED, new EventHandler<MouseEvent>() {
                @Override
                public void handle(final MouseEvent event) {
                    held.set(false);
                    timer.stop();
                }
            });
            return btn;
        }

        public IntegerProperty valueProperty() {
            return valueProperty;
        }

        public int getValue() {
            return value;
        }

        /**
         * Goes through the text field, so out-of-range values are rejected like typed text, and
         * value and valueProperty change only through the text listener.
         */
        public void setValue(final Integer newValue) {
            textField.setText(newValue.toString());
        }

        final class IncrementHandler<T extends Event> implements EventHandler<T> {
            @Override
            public void handle(T arg0) {
                // At the bounds the text listener rejects the result: at Integer.MAX_VALUE the sum
                // wraps to Integer.MIN_VALUE and the text resets to the old value.
                final Integer newValue = getValue() + 1;
                textField.setText(newValue.toString());
            }
        }

        final class DecrementHandler<T extends Event> implements EventHandler<T> {
            @Override
            public void handle(T arg0) {
                // At min, for example 1, this gives 0, which the text listener rejects, resetting
                // the text to 1.
                final Integer newValue = getValue() - 1;
                textField.setText(newValue.toString());
            }
        }

        /**
         * Mutable box, so handlers created separately can share one value.
         */
        static final class ValueHolder<T> {
            private T value;

            public T getValue() {
                return value;
            }

            public void setValue(final T value) {
                this.value = value;
            }
        }
    }
}
