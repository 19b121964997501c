/*
 * Modal Swing dialog that edits a PrintSettingsWrapper in place: the controls' listeners write
 * each change straight into the model, and the Print or Cancel button records the outcome with
 * setDialogAction before hiding and disposing the dialog. The constructor first builds a label
 * column and a control column in one GridBagLayout and attaches every listener. Only then does it
 * copy the model's current values into the controls. Because the listeners are already attached,
 * that final copy also writes values back through them, so the order of the loading steps matters
 * for page ranges and margins.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.PageLayout;
import com.teamdev.jxmaps.internal.PageRange;
import com.teamdev.jxmaps.internal.PaperSize;
import com.teamdev.jxmaps.internal.internal.PrintSettingsWrapper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog showing the settings of printing process and waiting for the confirmation.
 */

public class PrintDialog extends JDialog {

    /**
     * Settings object the controls edit in place; listeners write to it on every change, and it
     * also steers behaviour at run time through hasMargins and isPrintToPdf.
     */
    private final PrintSettingsWrapper model;

    /**
     * Assigned inside createPrinterChooser rather than directly in the constructor; that call must
     * run before the model values are loaded at the end of the constructor, which selects a
     * printer in this box.
     */
    private JComboBox<String> printerBox;
    private JComboBox<String> layoutBox;
    private JComboBox<String> colorBox;
    private JComboBox<PaperSize> paperSizeBox;
    private JSpinner copiesSpinner;
    private JRadioButton allPagesRadio;
    private JRadioButton pageRangeRadio;
    private JSpinner fromSpinner;
    private JSpinner toSpinner;
    private JCheckBox headersCheck;
    private JCheckBox backgroundCheck;
    private JCheckBox selectionCheck;
    private JCheckBox twoSidedCheck;
    private JComboBox<String> marginsBox;

    private JSpinner topSpinner;
    private JSpinner leftSpinner;
    private JSpinner rightSpinner;
    private JSpinner bottomSpinner;

    public PrintDialog(Window owner, PrintSettingsWrapper model) {
        super(owner);
        this.model = model;

        setTitle("Print");
        setModal(true);

        // Named reference to the dialog for the anonymous listeners below, where this would mean
        // the listener object.
        PrintDialog dialog = this;

        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new GridBagLayout());
        centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Labels go in column 0 and controls in column 1, each counted from row 0, so the nth
        // label and the nth control share a row; adding or moving a row means changing both
        // sequences in step.
        int rowIndex = 0;

        centerPanel.add(new JLabel("Printer name:", JLabel.RIGHT),
                new GridBagConstraints(0, rowIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                        GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 8), 1, 1));
        centerPanel.add(new JLabel("Layout:", JLabel.RIGHT),
                new GridBagConstraints(0, rowIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                        GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 8), 1, 1));
        centerPanel.add(new JLabel("Color:", JLabel.RIGHT),
                new GridBagConstraints(0, rowIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                        GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 8), 1, 1));
        centerPanel.add(new JLabel("Paper size:", JLabel.RIGHT),
                new GridBagConstraints(0, rowIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                        GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 8), 1, 1));
        centerPanel.add(new JLabel("Copies:", JLabel.RIGHT),
                new GridBagConstraints(0, rowIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                        GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 8), 1, 1));
        centerPanel.add(new JLabel("Pages:", JLabel.RIGHT),
                new GridBagConstraints(0, rowIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                        GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 8), 1, 1));
        centerPanel.add(new JLabel("Options:", JLabel.RIGHT),
                new GridBagConstraints(0, rowIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                        GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 8), 1, 1));
        centerPanel.add(new JLabel("Margins:", JLabel.RIGHT),
                new GridBagConstraints(0, rowIndex++, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
                        GridBagConstraints.HORIZONTAL, new Insets(9, 0, 0, 8), 1, 1));

        // Reset so the first control lands in row 0 beside "Printer name:".
        rowIndex = 0;
        // Besides building the combo, this call stores it in printerBox.
        centerPanel.add(createPrinterChooser(), new GridBagConstraints(1, rowIndex++, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 8, 0), 1, 1));

        layoutBox = new JComboBox<>(new String[]{"Portrait", "Landscape"});
        layoutBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // A combo box fires a DESELECTED event for the old item and a SELECTED event for
                // the new one; reading getSelectedItem instead of the event's item makes both
                // events store the current choice.
                model.setLandscape(layoutBox.getSelectedItem().equals("Landscape"));
            }
        });
        layoutBox.setBorder(BorderFactory.createEmptyBorder());
        centerPanel.add(layoutBox, new GridBagConstraints(1, rowIndex++, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 8, 0),
                1, 1));

        colorBox = new JComboBox<>(new String[]{"Color", "Black and White"});
        colorBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // "Color" sets the flag true and "Black and White" sets it false.
                model.setColor(colorBox.getSelectedItem().equals("Color"));
            }
        });
        colorBox.setBorder(BorderFactory.createEmptyBorder());
        centerPanel.add(colorBox, new GridBagConstraints(1, rowIndex++, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 8, 0),
                1, 1));

        // Items are PaperSize objects themselves, so the box and the model exchange them directly
        // without name lookups.
        paperSizeBox = new JComboBox<>(PaperSize.copyValues());
        paperSizeBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // This listener uses the event's item instead, so on a change the DESELECTED event
                // first stores the old size and the following SELECTED event overwrites it with
                // the new one.
                model.setPaperSize((PaperSize) e.getItem());
            }
        });
        paperSizeBox.setBorder(BorderFactory.createEmptyBorder());
        centerPanel.add(paperSizeBox, new GridBagConstraints(1, rowIndex++, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 8, 0), 1,
                1));

        copiesSpinner = new JSpinner();
        copiesSpinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // A SpinnerNumberModel built from int arguments holds Integer values, which makes
                // this cast hold.
                model.setCopies((Integer) copiesSpinner.getValue());
            }
        });
        // The model is installed after the listener is attached; copies range from 1 to 100 in
        // steps of 1, starting at 1.
        copiesSpinner.setModel(new SpinnerNumberModel(1, 1, 100, 1));
        centerPanel.add(copiesSpinner, new GridBagConstraints(1, rowIndex++, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 8, 0), 1,
                1));

        // Page spinners show page numbers from 1 to 100; the load at the end displays a stored
        // range one higher, so a stored range of 0 to 2 appears as From 1 To 3.
        fromSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
        toSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
        // Shared by both spinners, so a change to either one passes both current values to the
        // model.
        ChangeListener pagesListener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                int from = (Integer) fromSpinner.getValue();
                int to = (Integer) toSpinner.getValue();
                model.setPageRange(from, to);
            }
        };
        fromSpinner.addChangeListener(pagesListener);
        toSpinner.addChangeListener(pagesListener);
        // Disabled while All is selected; the range radio's listener enables them.
        fromSpinner.setEnabled(false);
        toSpinner.setEnabled(false);

        JPanel rangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        rangePanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        rangePanel.add(new JLabel("From:"));
        rangePanel.add(Box.createHorizontalStrut(8));
        rangePanel.add(fromSpinner);
        rangePanel.add(Box.createHorizontalStrut(8));
        rangePanel.add(new JLabel("To:"));
        rangePanel.add(Box.createHorizontalStrut(8));
        rangePanel.add(toSpinner);

        allPagesRadio = new JRadioButton("All", true);
        allPagesRadio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // The selecting event clears ranges; choosing the range button stores the
                // spinners' range.
                if (allPagesRadio.isSelected()) {
                    model.clearPageRanges();
                } else {
                    model.setPageRange((Integer) fromSpinner.getValue(), (Integer) toSpinner.getValue());
                }
            }
        });

        // Has no text of its own; the From/To panel placed beside it acts as its label.
        pageRangeRadio = new JRadioButton("");
        pageRangeRadio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Fires on both selection and deselection, so the spinners' enabled state always
                // follows this radio.
                fromSpinner.setEnabled(pageRangeRadio.isSelected());
                toSpinner.setEnabled(pageRangeRadio.isSelected());
            }
        });

        // The group makes the radios exclusive, so selecting the range radio deselects All, which
        // runs the All listener's else branch and stores the spinners' range.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(allPagesRadio);
        buttonGroup.add(pageRangeRadio);

        // All spans both columns of row 0; row 1 holds the range radio in column 0 and its From/To
        // panel in column 1.
        JPanel radioPanel = new JPanel(new GridBagLayout());
        radioPanel.add(allPagesRadio,
                new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 1));
        radioPanel.add(pageRangeRadio,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 1));
        radioPanel.add(rangePanel,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 1));

        centerPanel.add(radioPanel, new GridBagConstraints(1, rowIndex++, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 0, 8, 0), 1, 1));

        // Options are stacked vertically; each checkbox copies its state into one boolean setting
        // of the model on every toggle.
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.PAGE_AXIS));
        headersCheck = new JCheckBox("Headers and footers");
        headersCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                model.setHeaderFooter(headersCheck.isSelected());
            }
        });
        optionsPanel.add(headersCheck);

        backgroundCheck = new JCheckBox("Background graphics");
        backgroundCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                model.setBackgroundGraphics(backgroundCheck.isSelected());
            }
        });
        optionsPanel.add(backgroundCheck);

        selectionCheck = new JCheckBox("Selection only");
        selectionCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                model.setSelectionOnly(selectionCheck.isSelected());
            }
        });
        optionsPanel.add(selectionCheck);

        twoSidedCheck = new JCheckBox("Two-sided");
        twoSidedCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                model.setDuplex(twoSidedCheck.isSelected());
            }
        });
        optionsPanel.add(twoSidedCheck);

        centerPanel.add(optionsPanel,
                new GridBagConstraints(1, rowIndex++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(8, 0, 8, 0), 1, 1));

        // Margin spinners accept 0 to 100 and start at 0.
        topSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
        bottomSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
        leftSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
        rightSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
        ChangeListener marginSpinnerListener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Spinner edits reach the model only while it reports margins; otherwise the
                // values stay in the UI alone until Custom is chosen.
                if (model.hasMargins()) {
                    int top = (Integer) topSpinner.getValue();
                    int bottom = (Integer) bottomSpinner.getValue();
                    int left = (Integer) leftSpinner.getValue();
                    int right = (Integer) rightSpinner.getValue();
                    // Arguments go in the order top, right, bottom, left, which differs from the
                    // order the spinners are read in.
                    model.setMargins(top, right, bottom, left);
                }
            }
        };
        topSpinner.addChangeListener(marginSpinnerListener);
        bottomSpinner.addChangeListener(marginSpinnerListener);
        leftSpinner.addChangeListener(marginSpinnerListener);
        rightSpinner.addChangeListener(marginSpinnerListener);

        // Two rows of four cells: Top and Bottom with their spinners on the first row, Left and
        // Right on the second. The panel stays hidden until Custom is chosen.
        JPanel marginSpinnersPanel = new JPanel(new GridLayout(2, 4, 8, 8));
        marginSpinnersPanel.setVisible(false);
        marginSpinnersPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 8, 8));
        marginSpinnersPanel.add(new JLabel("Top:", JLabel.RIGHT));
        marginSpinnersPanel.add(topSpinner);
        marginSpinnersPanel.add(new JLabel("Bottom:", JLabel.RIGHT));
        marginSpinnersPanel.add(bottomSpinner);
        marginSpinnersPanel.add(new JLabel("Left:", JLabel.RIGHT));
        marginSpinnersPanel.add(leftSpinner);
        marginSpinnersPanel.add(new JLabel("Right:", JLabel.RIGHT));
        marginSpinnersPanel.add(rightSpinner);

        marginsBox = new JComboBox<>(new String[]{"Default", "Custom"});
        marginsBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // Custom shows the spinners and stores their current values as the margins;
                // Default hides them and clears the model's margins.
                boolean custom = marginsBox.getSelectedItem().equals("Custom");
                marginSpinnersPanel.setVisible(custom);
                if (custom) {
                    model.setMargins((Integer) topSpinner.getValue(), (Integer) rightSpinner.getValue(),
                            (Integer) bottomSpinner.getValue(), (Integer) leftSpinner.getValue());
                } else {
                    model.clearMargins(null);
                }
                // Visibility of the spinner panel changes the preferred size, so the dialog is
                // laid out again and resized to fit.
                validate();
                pack();
            }
        });
        marginsBox.setBorder(BorderFactory.createEmptyBorder());

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.add(marginsBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1,
                1));
        panel.add(marginSpinnersPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1,
                1));

        centerPanel.add(panel,
                new GridBagConstraints(1, rowIndex++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(8, 0, 8, 0), 1, 1));

        // Glue in an extra last row with weighty 1 takes up any spare height, keeping the real
        // rows packed at the top.
        centerPanel
                .add(Box.createVerticalGlue(), new GridBagConstraints(0, rowIndex++, 1, 1, 0.0, 1.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0),
                        1, 1));

        contentPanel.add(centerPanel, BorderLayout.CENTER);

        JPanel southPanel = new JPanel();
        southPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 8));

        final JButton printButton = new JButton("Print");
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // For PDF output the user must pick a file first; if the chooser is cancelled, the
                // dialog stays open and no action is recorded. Otherwise, or once a file is
                // approved, PRINT is stored and the dialog is hidden and disposed, ending the
                // modal wait.
                if (model.isPrintToPdf()) {
                    JFileChooser fileChooser = new JFileChooser();
                    fileChooser.setDialogTitle("Save as PDF");
                    int usersChoice = fileChooser.showSaveDialog(dialog);
                    if (usersChoice == JFileChooser.APPROVE_OPTION) {
                        // The chosen file's absolute path is stored as given, with no extension
                        // added.
                        String fileName = fileChooser.getSelectedFile().getAbsolutePath();
                        model.setPdfFilePath(fileName);
                        model.setDialogAction(PrintSettingsWrapper.PrintDialogAction.PRINT);
                        dialog.setVisible(false);
                        dialog.dispose();
                    }
                } else {
                    model.setDialogAction(PrintSettingsWrapper.PrintDialogAction.PRINT);
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        // Makes Print the root pane's default button, so Enter triggers it; the call is queued on
        // the event thread and runs after the constructor has finished.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                PrintDialog.this.getRootPane().setDefaultButton(printButton);
            }
        });
        southPanel.add(printButton);

        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // CANCEL is recorded before closing, so the model tells the two buttons apart.
                model.setDialogAction(PrintSettingsWrapper.PrintDialogAction.CANCEL);
                dialog.setVisible(false);
                dialog.dispose();
            }
        });
        southPanel.add(cancelButton);
        contentPanel.add(southPanel, BorderLayout.SOUTH);
        setContentPane(contentPanel);

        // getPrinterName() is null when no printer was found. The else branch always finds an item,
        // because the printer list ends with "Save as PDF".
        String printerName = model.getPrinterName();
        if (printerName != null && !printerName.isEmpty()) {
            printerBox.setSelectedItem(printerName);
        } else if (printerBox.getItemCount() > 0) {
            printerBox.setSelectedIndex(0);
            // The box shows its first item from the start, so selecting it fires no item event.
            model.setPrinterName(printerBox.getItemAt(0));
        }

        // Selecting the model's values fires the listeners above, which write the same values
        // back; selecting an item that is already selected fires no event.
        String layout = model.isLandscape() ? "Landscape" : "Portrait";
        layoutBox.setSelectedItem(layout);

        String color = model.isColor() ? "Color" : "Black and White";
        colorBox.setSelectedItem(color);

        paperSizeBox.setSelectedItem(model.getPaperSize());
        copiesSpinner.setValue(model.getCopies());

        boolean rangeEmpty = model.isPageRangesEmpty();
        // Read before the range button is selected, which stores the spinners' range, still 1 to 1.
        PageRange range = model.getFirstPageRange();
        allPagesRadio.setSelected(rangeEmpty);
        pageRangeRadio.setSelected(!rangeEmpty);

        // Setting the spinners afterwards fires pagesListener, which replaces the provisional 1 to
        // 1 range with the displayed values.
        if (!rangeEmpty) {
            // The displayed value is the stored one plus one, e.g. a stored from of 0 shows as 1.
            fromSpinner.setValue(range.getFrom() + 1);
            toSpinner.setValue(range.getTo() + 1);
        }

        headersCheck.setSelected(model.isHeaderFooter());
        backgroundCheck.setSelected(model.isBackgroundGraphics());
        twoSidedCheck.setSelected(model.isDuplex());

        boolean margins = model.hasMargins();
        // Read before "Custom" is selected, whose listener stores the spinners' margins, still 0.
        PageLayout pageLayout = model.getMargins();
        marginsBox.setSelectedItem(margins ? "Custom" : "Default");

        // Each setValue fires the margin listener, and hasMargins is true here, so the model also
        // receives partial sets. With stored top 10, left 20, right 30 and bottom 40, it first
        // gets top 10 with the rest at 0, and only the bottom call stores all four again.
        if (margins) {
            topSpinner.setValue(pageLayout.getTop());
            leftSpinner.setValue(pageLayout.getLeft());
            rightSpinner.setValue(pageLayout.getRight());
            bottomSpinner.setValue(pageLayout.getBottom());
        }
    }

    /**
     * Lists every print service the lookup finds, since a null flavor and null attributes apply no
     * filter, and appends "Save as PDF" as the last item so the list is never empty.
     */
    private Component createPrinterChooser() {
        PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
        List<String> printerNames = new ArrayList<>();
        for (PrintService printService : printServices) {
            printerNames.add(printService.getName());
        }
        printerNames.add("Save as PDF");
        printerBox = new JComboBox<>(printerNames.toArray(new String[printerNames.size()]));
        printerBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // On a change, the DESELECTED event stores the old name and the SELECTED event
                // stores the new one, leaving the model with the newly chosen printer.
                model.setPrinterName(e.getItem().toString());
            }
        });
        printerBox.setBorder(BorderFactory.createEmptyBorder());
        return printerBox;
    }

}
