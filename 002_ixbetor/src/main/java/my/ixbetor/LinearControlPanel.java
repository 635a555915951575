/*
 * Shows and edits one analog output's linear-control settings, loaded from the unit's stored
 * AnalogOutput record. The constructor places widgets at fixed coordinates, fills the
 * control-type, operand and relay combos from the record, and only then attaches the control-type
 * listener. paintComponent draws two scales from the stored record rather than from the text
 * fields, so the scales show saved values only. okButtonActionPerformed checks every field on a
 * copy of the record, sends the whole record in one call, and then clicks the cancel button.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import my.ixbetor.codec.AnalogOutput;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

//defines the appearance of a linear control settings panel.
public final class LinearControlPanel extends PointConfigPanel {
    /**
     * Zero-based position of the edited output among the unit's analog outputs; the send call
     * addresses it as index + 1.
     */
    int index;
    private JButton okButton;
    JButton cancelButton;
    /**
     * Output percentage to use while the chosen relay is off. It is enabled only while a relay is
     * selected.
     */
    JTextField relayOffField;
    private JLabel controlInputLabel;
    private JLabel minInputRangeLabel;
    private JLabel maxInputRangeLabel;
    private JLabel relayOffLabel;
    private JLabel relayOffRangeLabel;
    private JLabel requiresRelayOnLabel;
    private JLabel minOutputLabel;
    private JLabel maxOutputLabel;
    private JLabel inputForMinLabel;
    private JLabel inputForMaxLabel;
    private JLabel minRangeLabel;
    private JLabel maxRangeLabel;
    private JPanel controlPanel;
    /**
     * maxOutputField shows the record's options byte and minOutputField its outputFlags byte, both
     * as whole percentages from 0 to 100.
     */
    JTextField maxOutputField;
    JTextField minOutputField;
    /**
     * operandCombo and valueField sit at the same spot, and only one is visible: valueField when
     * the control type is index 0, operandCombo otherwise.
     */
    JComboBox operandCombo;
    JTextField valueField;
    /**
     * The selected index of this combo is stored directly as inputLow.code.
     */
    JComboBox controlTypeCombo;
    /**
     * Item 0 is NOT USED, and item i + 1 is relay i.
     */
    JComboBox relayCombo;
    private JLabel nameLabel;
    /**
     * Both input limits are tenths-scaled: the stored value times 0.1 is shown, and the typed text
     * times 10 is saved.
     */
    JTextField maxInputField;
    JTextField minInputField;

    public LinearControlPanel(final UnitSession unit, final int index) {
        super();
        this.unit = unit;
        this.index = index;
        this.controlPanel = new JPanel();
        this.operandCombo = new JComboBox<>();
        this.controlTypeCombo = new JComboBox<>();
        this.controlInputLabel = new JLabel();
        this.valueField = new JTextField();
        this.nameLabel = new JLabel();
        this.relayCombo = new JComboBox<>();
        this.requiresRelayOnLabel = new JLabel();
        this.minOutputLabel = new JLabel();
        this.maxOutputField = new JTextField();
        this.maxOutputLabel = new JLabel();
        this.minOutputField = new JTextField();
        this.maxInputField = new JTextField();
        this.minInputField = new JTextField();
        this.inputForMinLabel = new JLabel();
        this.inputForMaxLabel = new JLabel();
        this.minRangeLabel = new JLabel();
        this.maxRangeLabel = new JLabel();
        this.minInputRangeLabel = new JLabel();
        this.maxInputRangeLabel = new JLabel();
        this.relayOffLabel = new JLabel();
        this.relayOffField = new JTextField();
        this.relayOffRangeLabel = new JLabel();
        this.okButton = new JButton();
        this.cancelButton = new JButton();
        this.setBackground(Color.gray);
        this.setBorder(BorderFactory.createEtchedBorder(0));
        this.setInheritsPopupMenu(true);
        this.setMinimumSize(new Dimension(500, 300));
        this.setPreferredSize(new Dimension(530, 300));
        this.setLayout(new AbsoluteLayout());
        this.controlPanel.setBackground(Color.gray);
        this.controlPanel.setBorder(BorderFactory.createEtchedBorder(0));
        this.controlPanel.setLayout(new AbsoluteLayout());
        this.operandCombo.setFont(new Font("Tahoma", 0, 10));
        // operandCombo and valueField get identical bounds, so the visibility switch below decides
        // which one the user sees.
        this.controlPanel.add(this.operandCombo, new AbsoluteConstraints(130, 30, 90, -1));
        this.controlTypeCombo.setFont(new Font("Tahoma", 0, 10));
        this.controlPanel.add(this.controlTypeCombo, new AbsoluteConstraints(10, 30, 110, -1));
        this.controlInputLabel.setForeground(new Color(255, 255, 255));
        this.controlInputLabel.setText("Control Input");
        this.controlPanel.add(this.controlInputLabel, new AbsoluteConstraints(90, 10, -1, -1));
        this.valueField.setText("jTextField6");
        this.controlPanel.add(this.valueField, new AbsoluteConstraints(130, 30, 90, -1));
        this.add(this.controlPanel, new AbsoluteConstraints(10, 40, 230, 60));
        this.nameLabel.setFont(new Font("Tahoma", 1, 14));
        this.nameLabel.setForeground(new Color(255, 255, 255));
        this.nameLabel.setHorizontalAlignment(0);
        this.nameLabel.setText("Name");
        this.add(this.nameLabel, new AbsoluteConstraints(180, 10, 140, -1));
        this.relayCombo.addActionListener(new SettingsActionListener2(this));
        this.add(this.relayCombo, new AbsoluteConstraints(410, 40, 100, -1));
        this.requiresRelayOnLabel.setForeground(new Color(255, 255, 255));
        this.requiresRelayOnLabel.setHorizontalAlignment(4);
        this.requiresRelayOnLabel.setText("Control Requires Relay-ON");
        this.requiresRelayOnLabel.setHorizontalTextPosition(4);
        this.add(this.requiresRelayOnLabel, new AbsoluteConstraints(250, 40, 150, 20));
        this.minOutputLabel.setForeground(new Color(255, 255, 255));
        this.minOutputLabel.setHorizontalAlignment(0);
        this.minOutputLabel.setText("Min Output");
        this.add(this.minOutputLabel, new AbsoluteConstraints(10, 114, 130, 20));
        this.maxOutputField.setHorizontalAlignment(0);
        this.add(this.maxOutputField, new AbsoluteConstraints(410, 150, 80, -1));
        this.maxOutputLabel.setForeground(new Color(255, 255, 255));
        this.maxOutputLabel.setHorizontalAlignment(0);
        this.maxOutputLabel.setText("Max Output");
        this.add(this.maxOutputLabel, new AbsoluteConstraints(400, 120, 90, -1));
        this.minOutputField.setHorizontalAlignment(0);
        this.add(this.minOutputField, new AbsoluteConstraints(40, 150, 80, -1));
        this.maxInputField.setHorizontalAlignment(0);
        this.add(this.maxInputField, new AbsoluteConstraints(410, 210, 80, -1));
        this.minInputField.setHorizontalAlignment(0);
        this.add(this.minInputField, new AbsoluteConstraints(40, 210, 80, -1));
        this.inputForMinLabel.setForeground(new Color(255, 255, 255));
        this.inputForMinLabel.setHorizontalAlignment(0);
        this.inputForMinLabel.setText("Input for Min Output");
        this.add(this.inputForMinLabel, new AbsoluteConstraints(20, 180, 130, -1));
        this.inputForMaxLabel.setForeground(new Color(255, 255, 255));
        this.inputForMaxLabel.setHorizontalAlignment(0);
        this.inputForMaxLabel.setText("Input for Max Output");
        this.add(this.inputForMaxLabel, new AbsoluteConstraints(390, 180, 130, -1));
        this.minRangeLabel.setForeground(new Color(255, 255, 255));
        this.minRangeLabel.setHorizontalAlignment(0);
        this.minRangeLabel.setText("(0% to 100%)");
        this.add(this.minRangeLabel, new AbsoluteConstraints(10, 130, 130, -1));
        this.maxRangeLabel.setForeground(new Color(255, 255, 255));
        this.maxRangeLabel.setHorizontalAlignment(0);
        this.maxRangeLabel.setText("(0% to 100%)");
        this.add(this.maxRangeLabel, new AbsoluteConstraints(380, 130, 130, -1));
        this.minInputRangeLabel.setForeground(new Color(255, 255, 255));
        this.minInputRangeLabel.setHorizontalAlignment(0);
        this.minInputRangeLabel.setText(" (-3276.8 to 3276.7)");
        this.add(this.minInputRangeLabel, new AbsoluteConstraints(20, 190, 130, 20));
        this.maxInputRangeLabel.setForeground(new Color(255, 255, 255));
        this.maxInputRangeLabel.setHorizontalAlignment(0);
        this.maxInputRangeLabel.setText("(-3276.8 to 3276.7)");
        this.add(this.maxInputRangeLabel, new AbsoluteConstraints(390, 190, 130, 20));
        this.relayOffLabel.setForeground(new Color(255, 255, 255));
        this.relayOffLabel.setHorizontalAlignment(4);
        this.relayOffLabel.setText("Output when Relay-OFF ");
        this.add(this.relayOffLabel, new AbsoluteConstraints(260, 70, 140, 20));
        this.relayOffField.setHorizontalAlignment(0);
        this.add(this.relayOffField, new AbsoluteConstraints(410, 70, 100, -1));
        this.relayOffRangeLabel.setForeground(new Color(255, 255, 255));
        this.relayOffRangeLabel.setText("(0% to 100%)");
        this.add(this.relayOffRangeLabel, new AbsoluteConstraints(290, 90, -1, -1));
        this.okButton.setText("OK");
        this.okButton.addActionListener(new SettingsResetListener(this));
        this.add(this.okButton, new AbsoluteConstraints(120, 260, 80, -1));
        this.cancelButton.setText("Cancel");
        this.add(this.cancelButton, new AbsoluteConstraints(310, 260, 80, -1));
        // The header label shows the output's name, replacing the placeholder text set just above.
        final String name = this.unit.getAnalogOutputName(index);
        this.nameLabel.setText(name);
        this.valueField.setVisible(false);
        // The number of control types offered depends on the device's flagI value. The listed
        // values get the first 31 pointTypes entries, 109 gets the first 15, and any other value
        // adds nothing.
        if (this.unit.deviceSettings.flagI == -98 || this.unit.deviceSettings.flagI == 106 || this.unit.deviceSettings.flagI == 108 || this.unit.deviceSettings.flagI == 125 || this.unit.deviceSettings.flagI == 120) {
            final String[][] retNames = PointConfigPanel.pointTypes;
            for (int i = 0; i < 31; i++) {
                this.controlTypeCombo.addItem(retNames[i][0]);
            }
        } else if (this.unit.deviceSettings.flagI == 109) {
            final String[][] retNames = PointConfigPanel.pointTypes;
            for (int i = 0; i < 15; i++) {
                this.controlTypeCombo.addItem(retNames[i][0]);
            }
        }

        // A code of 31 or more lies past the longest list, so the combo falls back to index 0.
        if (this.unit.getAnalogOutput(index).inputLow.code < 31) {
            this.controlTypeCombo.setSelectedIndex(this.indexOfValue(this.unit.getAnalogOutput(index).inputLow.code));
        } else {
            this.controlTypeCombo.setSelectedIndex(0);
        }
        this.relayCombo.addItem("NOT USED");
        // class25Records sets how many relays are listed, so with 8 records the combo holds 9
        // items.
        for (int i = 0; i < this.unit.getMainConfig().class25Records; ++i) {
            this.relayCombo.addItem(this.unit.getRelayName(i));
        }
        // An outputType outside 0 to class25Records - 1 counts as no relay. For example, with 8
        // relays both -1 and 8 select NOT USED and disable the relay-off field.
        if (this.unit.getAnalogOutput(index).outputType < 0 || this.unit.getAnalogOutput(index).outputType >= this.unit.getMainConfig().class25Records || this.unit.getAnalogOutput(index).outputType >= this.unit.getMainConfig().class25Records) {
            this.relayCombo.setSelectedIndex(0);
            this.relayOffField.setEnabled(false);
        } else {
            // The + 1 skips the NOT USED item, so relay 0 appears as combo item 1.
            this.relayCombo.setSelectedIndex(this.unit.getAnalogOutput(index).outputType + 1);
            // adjustmentRange is loaded only when a relay is in use; otherwise the field stays
            // empty.
            this.relayOffField.setText(String.format("%d", this.unit.getAnalogOutput(this.index).linearControl.adjustmentRange));
        }

        // options holds the maximum output and outputFlags the minimum, both shown as plain
        // integers.
        this.maxOutputField.setText(String.format("%d", this.unit.getAnalogOutput(this.index).options));
        this.minOutputField.setText(String.format("%d", this.unit.getAnalogOutput(this.index).outputFlags));
        // The input limits are stored in tenths, so a linearHigh.value of 1234 shows as 123.4 and
        // -50 shows as -5.0.
        this.maxInputField.setText(String.format("%.1f ", this.unit.getAnalogOutput(this.index).linearHigh.value * 0.1));
        this.minInputField.setText(String.format("%.1f ", this.unit.getAnalogOutput(this.index).linearLow.value * 0.1));


        // Index 0 means a fixed numeric input typed into valueField. Every other type picks an
        // operand from a list built for that code.
        if (this.controlTypeCombo.getSelectedIndex() == 0) {
            this.valueField.setVisible(true);
            this.operandCombo.setVisible(false);
            // displayValue is the tenths-scaled input value kept on the panel, e.g. a stored 255
            // becomes 25.5.
            this.displayValue = (float) (this.unit.getAnalogOutput(index).inputLow.value * 0.1);
            this.valueField.setText(String.format("%.1f", this.displayValue));
        } else {
            // buildLabels produces the operand list for this code. remapIndex turns the stored
            // value into a position in that list.
            labels = this.buildLabels(this.unit.getAnalogOutput(index).inputLow.code);
            for (int i = 0; i < labels.length; i++) this.operandCombo.addItem(labels[i]);
            try{
                // If the stored value cannot be mapped, the first operand is selected, and the
                // error is reported unless the UDAOCL key is muted.
                this.operandCombo.setSelectedIndex(this.remapIndex(this.unit.getAnalogOutput(index).inputLow.code, this.unit.getAnalogOutput(index).inputLow.value));}catch(Exception e){
                this.operandCombo.setSelectedIndex(0);
                if (!this.tableModel.isMuted("UDAOCL"))this.tableModel.report(e, "Error in setting Operand", 1);}
            // labels is cleared once the combo holds its items.
            labels=null;
        }
        // This listener is attached only after the initial selection is made, so the
        // setSelectedIndex calls above, which make JComboBox fire action events, do not reach it.
        final ComboBoxChangeListener comboBoxChangeListener = new ComboBoxChangeListener(this, index, this.operandCombo, this.valueField);
        this.controlTypeCombo.addActionListener(comboBoxChangeListener);
        // Users below auth level 30 can see the settings but cannot save them.
        if(this.unit.authLevel<30)this.okButton.setEnabled(false);
        this.paint(this.getGraphics());
    }

    public final JButton getCancelButton() {
        return this.cancelButton;
    }

    @Override
    public final void paintComponent(final Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.WHITE);
        g.drawLine(130, 160, 400, 160);
        g.drawLine(392, 152, 400, 160);
        g.drawLine(392, 168, 400, 160);
        g.drawLine(130, 160, 138, 168);
        g.drawLine(130, 160, 138, 152);
        // The midpoint is the average of outputFlags and options, so a minimum of 20 and a maximum
        // of 100 give 60.0%.
        g.drawString(String.format("%4.1f%%", 0.5 * (this.unit.getAnalogOutput(this.index).outputFlags + this.unit.getAnalogOutput(this.index).options)), 255, 145);
        g.drawLine(265, 152, 265, 168);
        // The quarter tick is min + 0.25 * (max - min): 20 + 0.25 * 80 = 40.0%, and the
        // three-quarter tick below gives 80.0%.
        g.drawString(String.format("%4.1f%%", (double) this.unit.getAnalogOutput(this.index).outputFlags + 0.25 * (this.unit.getAnalogOutput(this.index).options - this.unit.getAnalogOutput(this.index).outputFlags)), 187, 145);
        g.drawLine(197, 152, 197, 168);
        g.drawString(String.format("%4.1f%%", (double) this.unit.getAnalogOutput(this.index).outputFlags + 0.75 * (this.unit.getAnalogOutput(this.index).options - this.unit.getAnalogOutput(this.index).outputFlags)), 322, 145);
        g.drawLine(332, 152, 332, 168);
        g.drawLine(130, 220, 400, 220);
        g.drawLine(392, 212, 400, 220);
        g.drawLine(392, 228, 400, 220);
        g.drawLine(130, 220, 138, 228);
        g.drawLine(130, 220, 138, 212);
        // Input values are tenths, so 0.05 * (low + high) is the midpoint in display units: raw
        // values 0 and 1000 give 50.0.
        g.drawString(String.format("%4.1f", (0.05 * (this.unit.getAnalogOutput(this.index).linearLow.value + this.unit.getAnalogOutput(this.index).linearHigh.value))), 255, 205);
        g.drawLine(265, 212, 265, 228);
        // The factor 0.025 is 0.25 * 0.1, so raw values 0 and 1000 give 25.0, and the 0.075 label
        // below gives 75.0.
        g.drawString(String.format("%4.1f", 0.1 * this.unit.getAnalogOutput(this.index).linearLow.value + 0.025 * (this.unit.getAnalogOutput(this.index).linearHigh.value - this.unit.getAnalogOutput(this.index).linearLow.value)), 187, 205);
        g.drawLine(197, 212, 197, 228);
        g.drawString(String.format("%4.1f", 0.1 * this.unit.getAnalogOutput(this.index).linearLow.value + 0.075 * (this.unit.getAnalogOutput(this.index).linearHigh.value - this.unit.getAnalogOutput(this.index).linearLow.value)), 322, 205);
        g.drawLine(332, 212, 332, 228);
    }

    /**
     * Choosing NOT USED disables and clears the relay-off field. Choosing any relay enables the
     * field again but leaves it empty after an earlier clear.
     */
    void relayComboActionPerformed(final ActionEvent event) {
        if (this.relayCombo.getSelectedIndex() == 0) {
            this.relayOffField.setEnabled(false);
            this.relayOffField.setText("");
            return;
        }
        this.relayOffField.setEnabled(true);
    }

    void okButtonActionPerformed(final ActionEvent event) {
        // Every field is checked on its own, so all errors are reported in one pass. Any single
        // failure stops the save.
        boolean failed = false;
        final AnalogOutput entry = this.unit.newAnalogOutput();
        // The byte round trip gives a separate record to edit, so this method changes only the
        // copy until it is sent.
        entry.fromBytes(this.unit.getAnalogOutput(this.index).toBytes());
        // The control-type combo position becomes the code with no remapping, the inverse of the
        // selection made in the constructor.
        entry.inputLow.code = (byte) this.controlTypeCombo.getSelectedIndex();
        if (entry.inputLow.code == 0) {
            try {
                // The typed value is stored in tenths and truncated, so 12.57 becomes 125 and -2.5
                // becomes -25.
                entry.inputLow.value = (short) (int) (NumberParser.parseFloat(this.valueField.getText()) * 10.0F);
            } catch (Exception e) {
                failed = true;
                if (!this.tableModel.isMuted("UDAOCL-OKBAP")) {
                    this.tableModel.report(e, "Error Setting Value", 1);
                }
            }
        } else {
            // remapIndexReverse turns the chosen operand position back into the stored value for
            // this code.
            entry.inputLow.value = (short) this.remapIndexReverse(entry.inputLow.code, this.operandCombo.getSelectedIndex());
        }
        if (this.relayCombo.getSelectedIndex() == 0) {
            // -1 marks no relay, which the constructor's range check reads back as NOT USED.
            entry.outputType = -1;
        } else {
            try {
                entry.outputType = (byte) (this.relayCombo.getSelectedIndex() - 1);
                // Byte.parseByte accepts only -128 to 127, so an empty field or other text counts
                // as a failure.
                entry.linearControl.adjustmentRange = Byte.parseByte(this.relayOffField.getText());
            } catch (Exception e) {
                failed = true;
                if (!this.tableModel.isMuted("UDAOCL-OKBAP")) {
                    this.tableModel.report(e, "Error Setting Control Value", 1);
                }
            }
        }
        try {
            final int percent = Integer.parseInt(this.minOutputField.getText());
            // A number outside 0 to 100 fails without a report; only text that cannot be parsed is
            // reported.
            if (percent >= 0 && percent <= 100) {
                entry.outputFlags = (byte) percent;
            } else {
                failed = true;
            }
        } catch (Exception e) {
            failed = true;
            if (!this.tableModel.isMuted("UDAOCL-OKBAP")) {
                this.tableModel.report(e, "Error Setting Minimum Value", 1);
            }
        }
        try {
            final int percent = Integer.parseInt(this.maxOutputField.getText());
            if (percent >= 0 && percent <= 100) {
                entry.options = (byte) percent;
            } else {
                failed = true;
            }
        } catch (Exception e) {
            failed = true;
            if (!this.tableModel.isMuted("UDAOCL-OKBAP")) {
                this.tableModel.report(e, "Error Setting Maximum Value", 1);
            }
        }
        try {
            // The minimum input is saved in tenths as well. The short cast keeps only the low 16
            // bits of the truncated int.
            final int value = (int) (NumberParser.parseFloat(this.minInputField.getText()) * 10.0F);
            entry.linearLow.value = (short) value;
        } catch (Exception e) {
            failed = true;
            if (!this.tableModel.isMuted("UDAOCL-OKBAP")) {
                this.tableModel.report(e, "Error Setting Min Value", 1);
            }
        }
        try {
            final int value = (int) (NumberParser.parseFloat(this.maxInputField.getText()) * 10.0F);
            entry.linearHigh.value = (short) value;
        } catch (Exception e) {
            failed = true;
            if (!this.tableModel.isMuted("UDAOCL-OKBAP")) {
                this.tableModel.report(e, "Error Setting Max Value", 1);
            }
        }
        // On failure nothing is sent and the panel stays open with the entered text.
        if (failed) {
            System.out.println("AO EEROM User Defined Linear Control Error");
            return;
        }
        // The whole edited record is sent in one call, addressed as index + 1.
        this.unit.protocol.send((byte) 2, 4, this.index + 1, 1, entry.toBytes());
        // closing the panel is handled by the cancel button's listener
        this.cancelButton.doClick();
    }
}
