/*
 * Edits one analog output's linear control: a control-input type with either a typed value or an
 * operand, an optional relay control with its relay-off output, and the minimum and maximum output
 * percentages with the input values mapped to them. The constructor copies the stored output from
 * owner.getOutput(controlIndex) into the widgets. OkButtonListener reads them back, and
 * ControlComboListener and OperandComboListener switch widgets as the selections change. Input
 * values are stored as tenths and shown with one decimal. paintComponent draws two scales from the
 * stored output, not from the fields being edited.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public final class LinearControlPanel extends ControlPanelBase {
    /**
     * Selects the output for getOutput and getUnit. OkButtonListener sends it plus one.
     */
    int controlIndex;
    private JButton okButton;
    /**
     * Package-visible so OkButtonListener can click it after a successful send. This class
     * attaches no listener to it; callers reach it through getCancelButton.
     */
    JButton cancelButton;
    JTextField relayOffValueField;
    private JLabel controlInputLabel;
    private JLabel minInputRangeLabel;
    private JLabel maxInputRangeLabel;
    private JLabel relayOffLabel;
    private JLabel relayOffRangeLabel;
    private JLabel controlRequiresRelayLabel;
    private JLabel minOutputLabel;
    private JLabel maxOutputLabel;
    private JLabel minInputLabel;
    private JLabel maxInputLabel;
    private JLabel minPercentLabel;
    private JLabel maxPercentLabel;
    private JPanel controlPanel;
    /**
     * The fields without private are read and changed directly by OkButtonListener,
     * ControlComboListener and OperandComboListener.
     */
    JTextField maxOutputField;
    JTextField minOutputField;
    JComboBox operandCombo;
    JTextField valueField;
    JComboBox typeCombo;
    JComboBox controlSelectCombo;
    private JLabel nameLabel;
    JTextField maxValueField;
    JTextField minValueField;

    public LinearControlPanel(UnitSession owner, int controlIndex) {
        this.owner = owner;
        this.controlIndex = controlIndex;
        // The widgets must exist before anything below fills them.
        this.initComponents();
        this.nameLabel.setText(this.owner.getUnit(controlIndex));
        // Hidden by default. It shares its bounds with operandCombo, so only one of the two is
        // shown, and it appears only for type index 0.
        this.valueField.setVisible(false);
        int i;
        String[][] table;
        // Device types -98, 106, 108, 125 and 120 get the first 31 rows of longTypeTable, and 109
        // gets the first 15 rows of shortTypeTable. Any other device type adds no type entries.
        if (this.owner.siteInfo.deviceType != -98 && this.owner.siteInfo.deviceType != 106 && this.owner.siteInfo.deviceType != 108 && this.owner.siteInfo.deviceType != 125 && this.owner.siteInfo.deviceType != 120) {
            if (this.owner.siteInfo.deviceType == 109) {
                table = ControlTables.shortTypeTable;

                for (i = 0; i < 15; ++i) {
                    this.typeCombo.addItem(table[i][0]);
                }
            }
        } else {
            table = ControlTables.longTypeTable;

            for (i = 0; i < 31; ++i) {
                this.typeCombo.addItem(table[i][0]);
            }
        }

        // A stored type of 31 or more is not mapped through getTypeIndex; the first entry is
        // selected instead.
        if (this.owner.getOutput(controlIndex).minPoint.type < 31) {
            this.typeCombo.setSelectedIndex(this.getTypeIndex(this.owner.getOutput(controlIndex).minPoint.type));
        } else {
            this.typeCombo.setSelectedIndex(0);
        }

        // Index 0 means no control, so each name from getName(i) sits at combo index i + 1.
        this.controlSelectCombo.addItem("NOT USED");

        for (i = 0; i < this.owner.getProfile().count; ++i) {
            this.controlSelectCombo.addItem(this.owner.getName(i));
        }

        // A stored controlRO of 2 that passes both upper bounds selects index 3, the third name. A
        // negative or too large value selects "NOT USED" and leaves the relay-off field disabled.
        if (this.owner.getOutput(controlIndex).controlRO >= 0 && this.owner.getOutput(controlIndex).controlRO < this.owner.getWidth() + 1 && this.owner.getOutput(controlIndex).controlRO < this.owner.getProfile().count) {
            // Selecting an index also runs ControlComboListener, which initComponents attached, so
            // the field is enabled before its text is set.
            this.controlSelectCombo.setSelectedIndex(this.owner.getOutput(controlIndex).controlRO + 1);
            this.relayOffValueField.setText(String.format("%d", this.owner.getOutput(controlIndex).curve.controlValue));
        } else {
            this.controlSelectCombo.setSelectedIndex(0);
            this.relayOffValueField.setEnabled(false);
        }

        // The output percentages are shown as whole numbers. The input values are tenths: a stored
        // 255 shows as "25.5 " with a trailing space.
        this.maxOutputField.setText(String.format("%d", this.owner.getOutput(controlIndex).flagH));
        this.minOutputField.setText(String.format("%d", this.owner.getOutput(controlIndex).flagG));
        this.maxValueField.setText(String.format("%.1f ", (double) this.owner.getOutput(controlIndex).curve.maxValue * 0.1D));
        this.minValueField.setText(String.format("%.1f ", (double) this.owner.getOutput(controlIndex).curve.minValue * 0.1D));
        // Type index 0 takes a typed number. Any other type picks from a list of operands.
        if (this.typeCombo.getSelectedIndex() == 0) {
            this.valueField.setVisible(true);
            this.operandCombo.setVisible(false);
            // The stored value is in tenths: 125 becomes 12.5.
            this.floatValue = (float) ((double) this.owner.getOutput(controlIndex).minPoint.value * 0.1D);
            this.valueField.setText(String.format("%.1f", this.floatValue));
        } else {
            // operands is a scratch array also used by OperandComboListener. It is filled here
            // only long enough to load the combo, then set back to null.
            this.operands = this.getOperands(this.owner.getOutput(controlIndex).minPoint.type);

            for (i = 0; i < this.operands.length; ++i) {
                this.operandCombo.addItem(this.operands[i]);
            }

            try {
                // If the stored value cannot be mapped to an operand, the first operand is
                // selected. The error is reported unless the "UDAOCL" key is suppressed.
                this.operandCombo.setSelectedIndex(this.getOperandIndex(this.owner.getOutput(controlIndex).minPoint.type, this.owner.getOutput(controlIndex).minPoint.value));
            } catch (Exception e) {
                this.operandCombo.setSelectedIndex(0);
                if (!this.errorReporter.isSuppressed("UDAOCL")) {
                    this.errorReporter.report(e, "Error in setting Operand", 1);
                }
            }

            this.operands = null;
        }

        // Attached only after the initial type and operand are set, so the constructor's own
        // selection does not run OperandComboListener and overwrite the loaded value.
        this.typeCombo.addActionListener(new OperandComboListener(this, controlIndex, this.operandCombo, this.valueField));
        // Below access level 30 the panel can be viewed but OK stays disabled, so nothing can be
        // sent.
        if (this.owner.accessLevel < 30) {
            this.okButton.setEnabled(false);
        }

        this.paint(this.getGraphics());
    }

    /**
     * Draws two double-headed arrows from x 130 to 400, one for output percentage at y 160 and one
     * for input value at y 220. Each has ticks at x 197, 265 and 332, labelled with the quarter,
     * half and three-quarter points between the stored minimum and maximum.
     */
    @Override
    public final void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        graphics.setColor(Color.WHITE);
        graphics.drawLine(130, 160, 400, 160);
        graphics.drawLine(392, 152, 400, 160);
        graphics.drawLine(392, 168, 400, 160);
        graphics.drawLine(130, 160, 138, 168);
        graphics.drawLine(130, 160, 138, 152);
        // The midpoint is the average of flagG and flagH: flagG 20 and flagH 100 give 60.0%.
        graphics.drawString(String.format("%4.1f%%", (double)((float)this.owner.getOutput(this.controlIndex).flagG + (float)this.owner.getOutput(this.controlIndex).flagH) * 0.5D), 255, 145);
        graphics.drawLine(265, 152, 265, 168);
        // With the same numbers, the quarter point is 20 + 80 × 0.25 = 40.0% and the three-quarter
        // point is 80.0%.
        graphics.drawString(String.format("%4.1f%%", (double)((float)this.owner.getOutput(this.controlIndex).flagG + ((float)this.owner.getOutput(this.controlIndex).flagH - (float)this.owner.getOutput(this.controlIndex).flagG) * 0.25F)), 187, 145);
        graphics.drawLine(197, 152, 197, 168);
        graphics.drawString(String.format("%4.1f%%", (double)((float)this.owner.getOutput(this.controlIndex).flagG + ((float)this.owner.getOutput(this.controlIndex).flagH - (float)this.owner.getOutput(this.controlIndex).flagG) * 0.75F)), 322, 145);
        graphics.drawLine(332, 152, 332, 168);
        graphics.drawLine(130, 220, 400, 220);
        graphics.drawLine(392, 212, 400, 220);
        graphics.drawLine(392, 228, 400, 220);
        graphics.drawLine(130, 220, 138, 228);
        graphics.drawLine(130, 220, 138, 212);
        // minValue and maxValue are tenths, so their sum times 0.05 is the midpoint in display
        // units. A minValue of 0 and a maxValue of 1000 give 50.0.
        graphics.drawString(String.format("%4.1f", (double) ((float) this.owner.getOutput(this.controlIndex).curve.minValue + (float) this.owner.getOutput(this.controlIndex).curve.maxValue) * 0.05D), 255, 205);
        graphics.drawLine(265, 212, 265, 228);
        // The quarter point is min × 0.1 + (max − min) × 0.025, which gives 25.0 for the same
        // values and 75.0 at three quarters.
        graphics.drawString(String.format("%4.1f", (double)(float)this.owner.getOutput(this.controlIndex).curve.minValue * 0.1D + ((double)((float)this.owner.getOutput(this.controlIndex).curve.maxValue - (float)this.owner.getOutput(this.controlIndex).curve.minValue) * 0.025D)), 187, 205);
        graphics.drawLine(197, 212, 197, 228);
        graphics.drawString(String.format("%4.1f", (double)(float)this.owner.getOutput(this.controlIndex).curve.minValue * 0.1D + ((double)((float)this.owner.getOutput(this.controlIndex).curve.maxValue - (float)this.owner.getOutput(this.controlIndex).curve.minValue) * 0.075D)), 322, 205);
        graphics.drawLine(332, 212, 332, 228);
    }

    /**
     * Builds every widget and places it at fixed pixel positions with AbsoluteLayout. Moving a
     * widget means editing its AbsoluteConstraints, and the painted scales assume the current
     * positions.
     */
    private void initComponents() {
        this.controlPanel = new JPanel();
        this.operandCombo = new JComboBox();
        this.typeCombo = new JComboBox();
        this.controlInputLabel = new JLabel();
        this.valueField = new JTextField();
        this.nameLabel = new JLabel();
        this.controlSelectCombo = new JComboBox();
        this.controlRequiresRelayLabel = new JLabel();
        this.minOutputLabel = new JLabel();
        this.maxOutputField = new JTextField();
        this.maxOutputLabel = new JLabel();
        this.minOutputField = new JTextField();
        this.maxValueField = new JTextField();
        this.minValueField = new JTextField();
        this.minInputLabel = new JLabel();
        this.maxInputLabel = new JLabel();
        this.minPercentLabel = new JLabel();
        this.maxPercentLabel = new JLabel();
        this.minInputRangeLabel = new JLabel();
        this.maxInputRangeLabel = new JLabel();
        this.relayOffLabel = new JLabel();
        this.relayOffValueField = new JTextField();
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
        // operandCombo and valueField get identical bounds in controlPanel, so the code shows one
        // and hides the other.
        this.controlPanel.add(this.operandCombo, new AbsoluteConstraints(130, 30, 90, -1));
        this.typeCombo.setFont(new Font("Tahoma", 0, 10));
        this.controlPanel.add(this.typeCombo, new AbsoluteConstraints(10, 30, 110, -1));
        this.controlInputLabel.setForeground(new Color(255, 255, 255));
        this.controlInputLabel.setText("Control Input");
        this.controlPanel.add(this.controlInputLabel, new AbsoluteConstraints(90, 10, -1, -1));
        // Placeholder text that the constructor replaces or hides.
        this.valueField.setText("jTextField6");
        this.controlPanel.add(this.valueField, new AbsoluteConstraints(130, 30, 90, -1));
        this.add(this.controlPanel, new AbsoluteConstraints(10, 40, 230, 60));
        this.nameLabel.setFont(new Font("Tahoma", 1, 14));
        this.nameLabel.setForeground(new Color(255, 255, 255));
        this.nameLabel.setHorizontalAlignment(0);
        this.nameLabel.setText("Name");
        this.add(this.nameLabel, new AbsoluteConstraints(180, 10, 140, -1));
        // Attached here, before the constructor chooses an entry, so that choice already enables
        // or disables the relay-off field.
        this.controlSelectCombo.addActionListener(new ControlComboListener(this));
        this.add(this.controlSelectCombo, new AbsoluteConstraints(410, 40, 100, -1));
        this.controlRequiresRelayLabel.setForeground(new Color(255, 255, 255));
        this.controlRequiresRelayLabel.setHorizontalAlignment(4);
        this.controlRequiresRelayLabel.setText("Control Requires Relay-ON");
        this.controlRequiresRelayLabel.setHorizontalTextPosition(4);
        this.add(this.controlRequiresRelayLabel, new AbsoluteConstraints(250, 40, 150, 20));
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
        this.maxValueField.setHorizontalAlignment(0);
        this.add(this.maxValueField, new AbsoluteConstraints(410, 210, 80, -1));
        this.minValueField.setHorizontalAlignment(0);
        this.add(this.minValueField, new AbsoluteConstraints(40, 210, 80, -1));
        this.minInputLabel.setForeground(new Color(255, 255, 255));
        this.minInputLabel.setHorizontalAlignment(0);
        this.minInputLabel.setText("Input for Min Output");
        this.add(this.minInputLabel, new AbsoluteConstraints(20, 180, 130, -1));
        this.maxInputLabel.setForeground(new Color(255, 255, 255));
        this.maxInputLabel.setHorizontalAlignment(0);
        this.maxInputLabel.setText("Input for Max Output");
        this.add(this.maxInputLabel, new AbsoluteConstraints(390, 180, 130, -1));
        this.minPercentLabel.setForeground(new Color(255, 255, 255));
        this.minPercentLabel.setHorizontalAlignment(0);
        this.minPercentLabel.setText("(0% to 100%)");
        this.add(this.minPercentLabel, new AbsoluteConstraints(10, 130, 130, -1));
        this.maxPercentLabel.setForeground(new Color(255, 255, 255));
        this.maxPercentLabel.setHorizontalAlignment(0);
        this.maxPercentLabel.setText("(0% to 100%)");
        this.add(this.maxPercentLabel, new AbsoluteConstraints(380, 130, 130, -1));
        this.minInputRangeLabel.setForeground(new Color(255, 255, 255));
        this.minInputRangeLabel.setHorizontalAlignment(0);
        // Matches a signed 16-bit value in tenths: -32768 to 32767.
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
        this.relayOffValueField.setHorizontalAlignment(0);
        this.add(this.relayOffValueField, new AbsoluteConstraints(410, 70, 100, -1));
        this.relayOffRangeLabel.setForeground(new Color(255, 255, 255));
        this.relayOffRangeLabel.setText("(0% to 100%)");
        this.add(this.relayOffRangeLabel, new AbsoluteConstraints(290, 90, -1, -1));
        this.okButton.setText("OK");
        // OK sends the edited output. Cancel gets no listener in this class.
        this.okButton.addActionListener(new OkButtonListener(this));
        this.add(this.okButton, new AbsoluteConstraints(120, 260, 80, -1));
        this.cancelButton.setText("Cancel");
        this.add(this.cancelButton, new AbsoluteConstraints(310, 260, 80, -1));
    }

    /**
     * Lets the code that hosts this panel attach its own close behaviour to Cancel.
     * OkButtonListener also triggers that behaviour after a send.
     */
    public final JButton getCancelButton() {
        return this.cancelButton;
    }

}
