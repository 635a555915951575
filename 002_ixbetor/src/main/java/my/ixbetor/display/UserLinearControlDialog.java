/*
 * Builds the editor panel for one analog output's user-defined linear control. Its parts are a
 * control input, an optional output source with an adjustment range, and min and max output
 * percentages, each bound to a low or high input point. The constructor lays out the widgets,
 * reads the stored entry from the UnitSession, and selects or fills every combo and field from it.
 * SaveListener later reads the same package-visible fields and sends the edited record.
 * OutputSourceListener and three RangeComboListeners keep the value widgets in step with the
 * chosen sources while the panel is open.
 */
package my.ixbetor.display;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

import my.ixbetor.PointConfigPanel;
import my.ixbetor.UnitSession;
import my.ixbetor.tables.RangeComboListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public final class UserLinearControlDialog extends PointConfigPanel {
    /**
     * Zero-based index of the output being edited. It is passed to getEntryA here and, plus one,
     * used as the address in SaveListener's send.
     */
    int outputIndex;
    private JButton okButton;
    /**
     * Package-visible so SaveListener can click it after a successful send.
     */
    JButton cancelButton; public final JButton getCancelButton() { return cancelButton; } 
    /**
     * Adjustment range text; it is enabled only while a source other than NOT USED is selected.
     */
    JTextField outputField;
    /**
     * Each range (control, min, max) has three widgets. A combo lists the activeTable sources, a
     * value combo offers the listed values, and a text field takes fixed values. The value combo
     * and text field share one position, and only one of them is visible.
     */
    JTextField controlInputField;
    JComboBox controlCombo;
    JComboBox controlValueCombo;
    private JLabel controlInputLabel;
    private JLabel outputLabel;
    private JLabel elseLabel;
    private JLabel toLabel;
    private JLabel isOffLabel;
    private JLabel toLabel2;
    private JLabel equalsLabel;
    private JLabel aoLabel;
    private JLabel ifRelayLabel;
    private JLabel minOutputLabel;
    private JLabel maxOutputLabel;
    private JLabel minInputLabel;
    private JLabel maxInputLabel;
    private JPanel controlPanel;
    private JPanel minPanel;
    private JPanel maxPanel;
    JTextField maxInputField;
    /**
     * Both output fields hold whole percentages, which SaveListener accepts only from 0 to 100.
     */
    JTextField maxOutputField;
    JComboBox maxCombo;
    JComboBox maxValueCombo;
    JTextField minInputField;
    JTextField minOutputField;
    JComboBox minCombo;
    JComboBox minValueCombo;
    /**
     * Entry 0 is NOT USED, and entry k+1 is the unit's output k, matching outputType.
     */
    JComboBox outputSourceCombo;
    /**
     * Shows the output's trimmed name as the panel title.
     */
    private JLabel jLabel3;

    /**
     * Order matters: the widgets must exist before they are filled, and activeTable is read only
     * after super.updateTable() has run.
     */
    public UserLinearControlDialog(UnitSession unit, int loc) {
        this.unit = unit;
        this.outputIndex = loc;
        this.initComponents();
        super.updateTable();
        this.jLabel3.setText(unit.getTextR(this.outputIndex).trim());
        // All three text inputs start hidden, so each range shows its value combo unless its
        // source turns out to be a fixed value.
        this.controlInputField.setVisible(false);
        this.minInputField.setVisible(false);
        this.maxInputField.setVisible(false);
        String[][] table = this.activeTable;
        int i = 0;
        // The three source combos get identical lists in activeTable order. A combo index is
        // therefore also an activeTable row index, which SaveListener relies on when parsing
        // column 1.
        for (int length = table.length; i < length; ++i) {
            this.controlCombo.addItem(this.activeTable[i][0]);
            this.minCombo.addItem(this.activeTable[i][0]);
            this.maxCombo.addItem(this.activeTable[i][0]);
        }
        // A stored code that isValidIndex rejects falls back to the first source instead of
        // failing.
        if (this.isValidIndex(unit.getEntryA(loc).inputLow.code)) {
            this.controlCombo.setSelectedIndex(this.indexOfValue(unit.getEntryA(loc).inputLow.code));
        } else {
            this.controlCombo.setSelectedIndex(0);
        }
        if (this.isValidIndex(unit.getEntryA(loc).linearLow.code)) {
            this.minCombo.setSelectedIndex(this.indexOfValue(unit.getEntryA(loc).linearLow.code));
        } else {
            this.minCombo.setSelectedIndex(0);
        }
        if (this.isValidIndex(unit.getEntryA(loc).linearHigh.code)) {
            this.maxCombo.setSelectedIndex(this.indexOfValue(unit.getEntryA(loc).linearHigh.code));
        } else {
            this.maxCombo.setSelectedIndex(0);
        }
        // OutputSourceListener is already attached, so filling and selecting this combo also runs
        // it and sets the output field's enabled state.
        this.outputSourceCombo.addItem("NOT USED");
        int j = 0;
        while (j < unit.getMainConfig().class25Records) {
            this.outputSourceCombo.addItem(unit.getTextQ(j));
            ++j;
        }
        // A stored outputType is shown only when it is non-negative and below both getCountG() and
        // class25Records; for example, outputType 2 selects entry 3. Anything else, including the
        // -1 that SaveListener writes for NOT USED, shows NOT USED.
        if (unit.getEntryA(loc).outputType >= 0 && unit.getEntryA(loc).outputType < unit.getCountG() && unit.getEntryA(loc).outputType < unit.getMainConfig().class25Records) {
            this.outputSourceCombo.setSelectedIndex(unit.getEntryA(loc).outputType + 1);
            this.outputField.setText(String.format("%d", new Object[]{unit.getEntryA(loc).linearControl.adjustmentRange}));
        } else {
            this.outputSourceCombo.setSelectedIndex(0);
            this.outputField.setEnabled(false);
        }
        this.maxOutputField.setText(String.format("%d", new Object[]{unit.getEntryA(loc).maxOutput}));
        this.minOutputField.setText(String.format("%d", new Object[]{unit.getEntryA(loc).minOutput}));
        // A fixed value shows the text field holding the raw stored value times the step size. For
        // example, 125 with step 0.1 shows 12.5, formatted for that source.
        if (this.isFixedValue(this.controlCombo.getSelectedIndex())) {
            this.controlInputField.setVisible(true);
            this.controlValueCombo.setVisible(false);
            double stepsize = this.getStepSize(this.controlCombo.getSelectedIndex());
            this.displayValue = (float)(unit.getEntryA(loc).inputLow.value * stepsize);
            this.controlInputField.setText(String.format(this.getFormat(this.controlCombo.getSelectedIndex()), new Object[]{Float.valueOf(this.displayValue)}));
        } else {
            // A listed value fills the value combo from buildLabels for the stored code and
            // selects the label whose position equals the stored value.
            this.labels = this.buildLabels(unit.getEntryA(loc).inputLow.code);
            int k = 0;
            while (k < this.labels.length) {
                this.controlValueCombo.addItem(this.labels[k]);
                ++k;
            }
            try {
                // A stored value past the end of the label list makes setSelectedIndex throw. The
                // combo then shows the first label, and the error is reported unless its key
                // already was.
                this.controlValueCombo.setSelectedIndex(unit.getEntryA(loc).inputLow.value);
            }
            catch (Exception x) {
                this.controlValueCombo.setSelectedIndex(0);
                if (!this.tableModel.wasReported("UDAOCL")) {
                    this.tableModel.report(x, "Error setting Inputs", 1);
                }
            }
            // labels and displayValue are shared working fields, reused and overwritten by the min
            // and max blocks below.
            this.labels = null;
        }
        // The min and max blocks repeat the control-input steps for linearLow and linearHigh, each
        // with its own report key.
        if (this.isFixedValue(this.minCombo.getSelectedIndex())) {
            this.minInputField.setVisible(true);
            this.minValueCombo.setVisible(false);
            double stepsize = this.getStepSize(this.minCombo.getSelectedIndex());
            this.displayValue = (float)(unit.getEntryA(loc).linearLow.value * stepsize);
            this.minInputField.setText(String.format(this.getFormat(this.minCombo.getSelectedIndex()), new Object[]{Float.valueOf(this.displayValue)}));
        } else {
            this.labels = this.buildLabels(unit.getEntryA(loc).linearLow.code);
            int k = 0;
            while (k < this.labels.length) {
                this.minValueCombo.addItem(this.labels[k]);
                ++k;
            }
            try {
                this.minValueCombo.setSelectedIndex(unit.getEntryA(loc).linearLow.value);
            }
            catch (Exception x) {
                this.minValueCombo.setSelectedIndex(0);
                if (!this.tableModel.wasReported("UDAOMIN")) {
                    this.tableModel.report(x, "Error setting Inputs", 1);
                }
            }
            this.labels = null;
        }
        if (this.isFixedValue(this.maxCombo.getSelectedIndex())) {
            this.maxInputField.setVisible(true);
            this.maxValueCombo.setVisible(false);
            double stepsize = this.getStepSize(this.maxCombo.getSelectedIndex());
            this.displayValue = (float)(unit.getEntryA(loc).linearHigh.value * stepsize);
            this.maxInputField.setText(String.format(this.getFormat(this.maxCombo.getSelectedIndex()), new Object[]{Float.valueOf(this.displayValue)}));
        } else {
            this.labels = this.buildLabels(unit.getEntryA(loc).linearHigh.code);
            int k = 0;
            while (k < this.labels.length) {
                this.maxValueCombo.addItem(this.labels[k]);
                ++k;
            }
            try {
                this.maxValueCombo.setSelectedIndex(unit.getEntryA(loc).linearHigh.value);
            }
            catch (Exception x) {
                this.maxValueCombo.setSelectedIndex(0);
                if (!this.tableModel.wasReported("UDAOMAX")) {
                    this.tableModel.report(x, "Error setting Inputs", 1);
                }
            }
            this.labels = null;
        }
        // The range listeners are added only after every initial selection, so the
        // setSelectedIndex calls above do not trigger them.
        this.controlCombo.addActionListener(new RangeComboListener(this, loc, this.controlValueCombo, this.controlInputField));
        this.minCombo.addActionListener(new RangeComboListener(this, loc, this.minValueCombo, this.minInputField));
        this.maxCombo.addActionListener(new RangeComboListener(this, loc, this.maxValueCombo, this.maxInputField));
        // Below authority level 30 the panel is view-only: OK is disabled, so SaveListener cannot
        // run from it.
        if (unit.authLevel < 30) {
            this.okButton.setEnabled(false);
        }
    }

    /**
     * Creates every widget and places it at fixed pixel positions with AbsoluteLayout. No unit
     * data is read here; the constructor sets the real values afterwards.
     */
    private void initComponents() {
        this.controlPanel = new JPanel();
        this.controlValueCombo = new JComboBox();
        this.controlCombo = new JComboBox();
        this.controlInputLabel = new JLabel();
        this.controlInputField = new JTextField();
        this.jLabel3 = new JLabel();
        this.outputSourceCombo = new JComboBox();
        this.ifRelayLabel = new JLabel();
        this.minOutputLabel = new JLabel();
        this.maxOutputField = new JTextField();
        this.maxOutputLabel = new JLabel();
        this.minOutputField = new JTextField();
        this.outputLabel = new JLabel();
        this.outputField = new JTextField();
        this.elseLabel = new JLabel();
        this.okButton = new JButton();
        this.cancelButton = new JButton();
        this.minPanel = new JPanel();
        this.minValueCombo = new JComboBox();
        this.minCombo = new JComboBox();
        this.minInputField = new JTextField();
        this.minInputLabel = new JLabel();
        this.maxPanel = new JPanel();
        this.maxValueCombo = new JComboBox();
        this.maxCombo = new JComboBox();
        this.maxInputField = new JTextField();
        this.maxInputLabel = new JLabel();
        this.aoLabel = new JLabel();
        this.toLabel = new JLabel();
        this.isOffLabel = new JLabel();
        this.toLabel2 = new JLabel();
        this.equalsLabel = new JLabel();
        this.setBackground(Color.gray);
        this.setBorder(BorderFactory.createEtchedBorder(0));
        this.setInheritsPopupMenu(true);
        this.setMinimumSize(new Dimension(500, 300));
        this.setPreferredSize(new Dimension(790, 300));
        this.setLayout(new AbsoluteLayout());
        this.controlPanel.setBackground(Color.gray);
        this.controlPanel.setBorder(BorderFactory.createEtchedBorder(0));
        this.controlPanel.setLayout(new AbsoluteLayout());
        this.controlValueCombo.setFont(new Font("Tahoma", 0, 12));
        // The value combo and the input field added below both sit at (30, 70). The constructor
        // hides one of them, so they never show together.
        this.controlPanel.add(this.controlValueCombo, new AbsoluteConstraints(30, 70, 150, 20));
        this.controlPanel.add(this.controlCombo, new AbsoluteConstraints(30, 40, 150, -1));
        this.controlInputLabel.setForeground(new Color(255, 255, 255));
        this.controlInputLabel.setText("Control Input");
        this.controlPanel.add(this.controlInputLabel, new AbsoluteConstraints(70, 10, -1, -1));
        this.controlInputField.setText("jTextField6");
        this.controlPanel.add(this.controlInputField, new AbsoluteConstraints(30, 70, 150, -1));
        this.add(this.controlPanel, new AbsoluteConstraints(10, 80, 220, 100));
        this.jLabel3.setFont(new Font("Tahoma", 1, 14));
        this.jLabel3.setForeground(new Color(255, 255, 255));
        this.jLabel3.setHorizontalAlignment(0);
        this.jLabel3.setText("Name");
        this.add(this.jLabel3, new AbsoluteConstraints(310, 10, 140, -1));
        // Attached before the combo has any items, so filling and selecting it in the constructor
        // already runs this listener.
        this.outputSourceCombo.addActionListener(new OutputSourceListener(this));
        this.add(this.outputSourceCombo, new AbsoluteConstraints(200, 40, 100, -1));
        this.ifRelayLabel.setFont(new Font("Tahoma", 1, 12));
        this.ifRelayLabel.setForeground(new Color(255, 255, 255));
        this.ifRelayLabel.setHorizontalAlignment(4);
        // The widgets at y 40 read as one sentence: If Relay, the source combo, is OFF, Then,
        // Output (0%-100%) =, and the field. The ELSE label sits just below them.
        this.ifRelayLabel.setText("If Relay ");
        this.ifRelayLabel.setHorizontalTextPosition(4);
        this.add(this.ifRelayLabel, new AbsoluteConstraints(110, 40, 80, 20));
        this.minOutputLabel.setForeground(new Color(255, 255, 255));
        this.minOutputLabel.setHorizontalAlignment(0);
        this.minOutputLabel.setText("Min Output (0% to 100%)");
        this.minOutputLabel.setToolTipText("");
        this.add(this.minOutputLabel, new AbsoluteConstraints(290, 180, 160, 20));
        this.maxOutputField.setFont(new Font("Tahoma", 1, 12));
        this.maxOutputField.setHorizontalAlignment(0);
        this.add(this.maxOutputField, new AbsoluteConstraints(610, 210, 100, -1));
        this.maxOutputLabel.setForeground(new Color(255, 255, 255));
        this.maxOutputLabel.setHorizontalAlignment(0);
        this.maxOutputLabel.setText("Max Output (0% to 100%)");
        this.add(this.maxOutputLabel, new AbsoluteConstraints(570, 180, 190, 20));
        this.minOutputField.setFont(new Font("Tahoma", 1, 12));
        this.minOutputField.setHorizontalAlignment(0);
        this.add(this.minOutputField, new AbsoluteConstraints(330, 210, 100, -1));
        this.outputLabel.setFont(new Font("Tahoma", 1, 12));
        this.outputLabel.setForeground(new Color(255, 255, 255));
        this.outputLabel.setHorizontalAlignment(4);
        this.outputLabel.setText("Output (0%-100%) =");
        this.add(this.outputLabel, new AbsoluteConstraints(400, 40, 150, 20));
        this.outputField.setFont(new Font("Tahoma", 1, 12));
        this.outputField.setHorizontalAlignment(0);
        this.add(this.outputField, new AbsoluteConstraints(560, 40, 100, -1));
        this.elseLabel.setFont(new Font("Tahoma", 1, 12));
        this.elseLabel.setForeground(new Color(255, 255, 255));
        this.elseLabel.setHorizontalAlignment(0);
        this.elseLabel.setText("ELSE");
        this.add(this.elseLabel, new AbsoluteConstraints(360, 60, -1, 20));
        this.okButton.setText("OK");
        this.okButton.setBorder(new SoftBevelBorder(0));
        // OK runs SaveListener, which validates the widgets and sends the edited record.
        this.okButton.addActionListener(new SaveListener(this));
        this.add(this.okButton, new AbsoluteConstraints(110, 250, 190, 40));
        this.cancelButton.setText("Cancel");
        this.cancelButton.setBorder(new SoftBevelBorder(0));
        // SaveListener clicks this button after a successful send, so the cancel handling also
        // runs after every save.
        this.add(this.cancelButton, new AbsoluteConstraints(510, 250, 180, 40));
        this.minPanel.setBackground(Color.gray);
        this.minPanel.setBorder(BorderFactory.createEtchedBorder(0));
        this.minPanel.setLayout(new AbsoluteLayout());
        this.minValueCombo.setFont(new Font("Tahoma", 0, 12));
        this.minPanel.add(this.minValueCombo, new AbsoluteConstraints(40, 70, 170, -1));
        this.minPanel.add(this.minCombo, new AbsoluteConstraints(40, 40, 170, -1));
        this.minInputField.setText("jTextField6");
        // As in the control panel, the min value combo and the min input field share position (40,
        // 70).
        this.minPanel.add(this.minInputField, new AbsoluteConstraints(40, 70, 170, -1));
        this.minInputLabel.setForeground(new Color(255, 255, 255));
        this.minInputLabel.setHorizontalAlignment(0);
        // The stated range equals a signed 16-bit value at step 0.1: -32768 × 0.1 = -3276.8 and
        // 32767 × 0.1 = 3276.7. That matches the short that SaveListener stores.
        this.minInputLabel.setText("Input for Min Output (-3276.8 to 3276.7)");
        this.minPanel.add(this.minInputLabel, new AbsoluteConstraints(10, 10, 240, -1));
        this.add(this.minPanel, new AbsoluteConstraints(250, 80, 250, 100));
        this.maxPanel.setBackground(Color.gray);
        this.maxPanel.setBorder(BorderFactory.createEtchedBorder(0));
        this.maxPanel.setLayout(new AbsoluteLayout());
        this.maxValueCombo.setFont(new Font("Tahoma", 0, 12));
        this.maxPanel.add(this.maxValueCombo, new AbsoluteConstraints(40, 70, 170, -1));
        this.maxPanel.add(this.maxCombo, new AbsoluteConstraints(40, 40, 170, -1));
        this.maxInputField.setText("jTextField6");
        this.maxPanel.add(this.maxInputField, new AbsoluteConstraints(40, 70, 170, -1));
        this.maxInputLabel.setForeground(new Color(255, 255, 255));
        this.maxInputLabel.setHorizontalAlignment(0);
        this.maxInputLabel.setText("Input for Max Output (-3276.8 to 3276.7)");
        this.maxPanel.add(this.maxInputLabel, new AbsoluteConstraints(10, 10, 230, 20));
        this.add(this.maxPanel, new AbsoluteConstraints(530, 80, 250, 100));
        this.aoLabel.setFont(new Font("Tahoma", 1, 18));
        this.aoLabel.setForeground(new Color(255, 255, 255));
        this.aoLabel.setHorizontalAlignment(0);
        this.aoLabel.setText("AO                 =");
        // The bottom row reads AO = min output field To max output field.
        this.add(this.aoLabel, new AbsoluteConstraints(130, 210, 130, 20));
        this.toLabel.setFont(new Font("Tahoma", 1, 18));
        this.toLabel.setForeground(new Color(255, 255, 255));
        this.toLabel.setHorizontalAlignment(0);
        this.toLabel.setText("To");
        this.add(this.toLabel, new AbsoluteConstraints(500, 210, -1, -1));
        this.isOffLabel.setFont(new Font("Tahoma", 1, 12));
        this.isOffLabel.setForeground(new Color(255, 255, 255));
        this.isOffLabel.setText("is OFF,    Then");
        this.add(this.isOffLabel, new AbsoluteConstraints(310, 40, -1, 20));
        this.toLabel2.setFont(new Font("Tahoma", 1, 18));
        this.toLabel2.setForeground(new Color(255, 255, 255));
        this.toLabel2.setHorizontalAlignment(0);
        this.toLabel2.setText("To");
        // At y 140, the = and To labels sit between the three panels, reading control input = min
        // input To max input.
        this.add(this.toLabel2, new AbsoluteConstraints(500, 140, 30, -1));
        this.equalsLabel.setFont(new Font("Tahoma", 1, 18));
        this.equalsLabel.setForeground(new Color(255, 255, 255));
        this.equalsLabel.setHorizontalAlignment(0);
        this.equalsLabel.setText("=");
        this.add(this.equalsLabel, new AbsoluteConstraints(230, 140, 20, 20));
    }
}
