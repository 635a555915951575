/*
 * Editor panel for the lookup-table settings of one analog output of the unit session. The
 * constructor reads the output at rowIndex and fills the relay, value, unit, table and method
 * controls from its inputLow, outputType, pidFlags and inputHigh fields. The package-private
 * controls are later read by OkButtonListener, which builds and sends the new record.
 * UnitSelectListener keeps the output field in step with the unit combo, and RangeComboListener,
 * given elseCombo and valueField, handles later relay changes. initComponents must run first,
 * because it creates every control the constructor touches.
 */
package my.ixbetor.tables;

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
import my.ixbetor.tables.lookup.ControlMethods;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public final class LookupTablePanel extends PointConfigPanel {

    /**
     * Index of the analog output being edited; OkButtonListener sends the record under rowIndex +
     * 1.
     */
    int rowIndex;
    private JButton okButton;
    JComboBox tableCombo;
    JComboBox controlMethodCombo;
    JButton cancelButton;
    JTextField outputField;
    JTextField valueField;
    JComboBox relayCombo;
    JComboBox elseCombo;
    private JLabel outputLabel;
    private JLabel elseLabel;
    private JLabel thenLabel;
    private JLabel equalsLabel;
    private JLabel ifRelayLabel;
    private JPanel lookupPanel;
    private JPanel controlPanel;
    JComboBox unitCombo;
    private JLabel nameLabel;

    public LookupTablePanel(final UnitSession session, final int index) {
        this.unit = session;
        this.rowIndex = index;
        this.initComponents();
        this.updateTable();
        this.nameLabel.setText(this.unit.getAoName(this.rowIndex).trim());
        this.valueField.setVisible(false);

        // relayCombo lists column 0 of each activeTable row in order, so a combo index is also a
        // row index; OkButtonListener parses column 1 of that row as the input code.
        for (final String[] abySNameStr : this.activeTable) {
            this.relayCombo.addItem(abySNameStr[0]);
        }
        // A code that isValidIndex rejects falls back to the first relay entry instead of leaving
        // the combo without a selection.
        if (isValidIndex(this.unit.getAnalogOutput(this.rowIndex).inputLow.code)) {
            this.relayCombo.setSelectedIndex(indexOfValue(this.unit.getAnalogOutput(this.rowIndex).inputLow.code));
        } else {
            this.relayCombo.setSelectedIndex(0);
        }

        // Labels are numbered from 1, but entry i is cycleRecords[i], so the selected index is
        // stored directly as inputHigh.code.
        for (int i = 0; i < ((ValveTablePanel) this.unit).cycleRecords.length; ++i) {
            final String sTmpStr = "Table #" + (i + 1) + "- " + ((ValveTablePanel) this.unit).cycleRecords[i].getName();
            this.tableCombo.addItem(sTmpStr);
        }

        final String[] sArray = ControlMethods.methodNames;
        // Only the first three method names are offered, and the selected index becomes
        // inputHigh.value.
        for (int i = 0; i < 3; ++i) {
            final String sTmpStr = sArray[i];
            this.controlMethodCombo.addItem(sTmpStr);
        }

        // NOT USED occupies index 0, so relay i sits at index i + 1; for example, an outputType of
        // 2 selects index 3.
        this.unitCombo.addItem("NOT USED");
        for (int i = 0; i < this.unit.getMainConfig().class25Records; ++i) {
            this.unitCombo.addItem(this.unit.getRelayName(i));
        }

        // outputType must be non-negative and below both getCountG() and class25Records.
        // Otherwise, including the -1 that OkButtonListener writes for NOT USED, index 0 is shown
        // and the output field is disabled.
        if (this.unit.getAnalogOutput(this.rowIndex).outputType >= 0 && (this.unit.getAnalogOutput(this.rowIndex).outputType < this.unit.getCountG()) && (this.unit.getAnalogOutput(this.rowIndex).outputType < this.unit.getMainConfig().class25Records)) {
            this.unitCombo.setSelectedIndex(this.unit.getAnalogOutput(this.rowIndex).outputType + 1);
            // pidFlags is shown as a plain integer, and OkButtonListener reads it back with
            // Byte.parseByte, so only -128 to 127 is accepted on save.
            this.outputField.setText(String.format("%d", this.unit.getAnalogOutput(this.rowIndex).pidFlags));
        } else {
            this.unitCombo.setSelectedIndex(0);
            this.outputField.setEnabled(false);
        }
        // valueField and elseCombo sit at the same spot in lookupPanel, so exactly one of them is
        // left visible.
        if (this.isFixedValue(this.relayCombo.getSelectedIndex())) {
            this.valueField.setVisible(true);
            this.elseCombo.setVisible(false);
            final double dScale = this.getStepSize(this.relayCombo.getSelectedIndex());
            // The stored step count is scaled for display; for example, a stored 250 with a step
            // size of 0.1 shows as 25 in the pattern getFormat returns.
            this.scale = (float) (this.unit.getAnalogOutput(this.rowIndex).inputLow.value * dScale);
            this.valueField.setText(String.format(this.getFormat(this.relayCombo.getSelectedIndex()), this.scale));
        } else {
            // For other relay codes, inputLow.value is an index into the labels built for that
            // code.
            this.labels = buildLabels(this.unit.getAnalogOutput(rowIndex).inputLow.code);
            for (final String s : this.labels) {
                this.elseCombo.addItem(s);
            }
            try {
                // A value outside the label list makes setSelectedIndex throw
                // IllegalArgumentException, so the first label is chosen and the error is
                // reported.
                this.elseCombo.setSelectedIndex(this.unit.getAnalogOutput(this.rowIndex).inputLow.value);
            } catch (Exception ex) {
                this.elseCombo.setSelectedIndex(0);
                this.tableModel.report(ex, "UDAOCL", "Error setting up index", 1, true);
            }

            // labels is needed only to fill elseCombo and is cleared once that is done.
            this.labels = null;
        }

        // These two selections have no range check; a stored code or value outside the combo's
        // entries makes setSelectedIndex throw IllegalArgumentException out of the constructor.
        this.tableCombo.setSelectedIndex(this.unit.getAnalogOutput(this.rowIndex).inputHigh.code);
        this.controlMethodCombo.setSelectedIndex(this.unit.getAnalogOutput(this.rowIndex).inputHigh.value);

        // Attached only after every initial selection is made, so setting up the panel does not
        // run the range handler.
        this.relayCombo.addActionListener(new RangeComboListener(this, rowIndex, elseCombo, valueField));

        // Below authority level 30 the panel can still be viewed, but OK stays disabled, so
        // nothing can be sent.
        if (this.unit.authLevel < 30) {
            this.okButton.setEnabled(false);
        }
    }

    /**
     * Creates every control and places it at fixed pixel positions with AbsoluteLayout.
     */
    private void initComponents() {
        this.lookupPanel = new JPanel();
        this.elseCombo = new JComboBox();
        this.relayCombo = new JComboBox();
        this.valueField = new JTextField();
        this.nameLabel = new JLabel();
        this.unitCombo = new JComboBox();
        this.ifRelayLabel = new JLabel();
        this.outputLabel = new JLabel();
        this.outputField = new JTextField();
        this.elseLabel = new JLabel();
        this.okButton = new JButton();
        this.cancelButton = new JButton();
        this.controlPanel = new JPanel();
        this.tableCombo = new JComboBox();
        this.controlMethodCombo = new JComboBox();
        this.thenLabel = new JLabel();
        this.equalsLabel = new JLabel();
        this.setBackground(Color.gray);
        this.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        this.setInheritsPopupMenu(true);
        this.setMinimumSize(new Dimension(500, 300));
        this.setPreferredSize(new Dimension(550, 300));
        this.setLayout(new AbsoluteLayout());
        this.lookupPanel.setBackground(Color.gray);
        this.lookupPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), "Lookup Table Input", 2, 3, new Font("sansserif", 1, 14), new Color(255, 255, 255)));
        this.lookupPanel.setLayout(new AbsoluteLayout());
        this.elseCombo.setFont(new Font("Tahoma", 0, 12));
        this.lookupPanel.add(this.elseCombo, new AbsoluteConstraints(20, 60, 170, 30));
        this.lookupPanel.add(this.relayCombo, new AbsoluteConstraints(20, 30, 170, 30));
        // This placeholder is overwritten by the constructor when a fixed value is shown;
        // otherwise the field stays hidden.
        this.valueField.setText("jTextField6");
        this.lookupPanel.add(this.valueField, new AbsoluteConstraints(20, 60, 170, -1));
        this.add(this.lookupPanel, new AbsoluteConstraints(10, 80, 220, 100));
        this.nameLabel.setFont(new Font("Tahoma", 1, 14));
        this.nameLabel.setForeground(new Color(255, 255, 255));
        this.nameLabel.setHorizontalAlignment(0);
        this.nameLabel.setText("Name");
        this.add(this.nameLabel, new AbsoluteConstraints(190, 10, 140, -1));
        // UnitSelectListener is attached before the constructor fills and selects this combo, so
        // it also reacts to those setup selections.
        this.unitCombo.addActionListener(new UnitSelectListener(this));
        this.add(this.unitCombo, new AbsoluteConstraints(80, 40, 100, -1));
        this.ifRelayLabel.setFont(new Font("Tahoma", 1, 12));
        this.ifRelayLabel.setForeground(new Color(255, 255, 255));
        this.ifRelayLabel.setHorizontalAlignment(4);
        this.ifRelayLabel.setText("If Relay ");
        this.ifRelayLabel.setHorizontalTextPosition(4);
        this.add(this.ifRelayLabel, new AbsoluteConstraints(10, 40, 60, 20));
        this.outputLabel.setFont(new Font("Tahoma", 1, 12));
        this.outputLabel.setForeground(new Color(255, 255, 255));
        this.outputLabel.setHorizontalAlignment(4);
        this.outputLabel.setText("Output (0%-100%) =");
        this.add(this.outputLabel, new AbsoluteConstraints(270, 40, 150, 20));
        this.outputField.setFont(new Font("Tahoma", 1, 12));
        this.outputField.setHorizontalAlignment(0);
        this.add(this.outputField, new AbsoluteConstraints(430, 40, 100, -1));
        this.elseLabel.setFont(new Font("Tahoma", 1, 12));
        this.elseLabel.setForeground(new Color(255, 255, 255));
        this.elseLabel.setHorizontalAlignment(0);
        this.elseLabel.setText("ELSE");
        this.add(this.elseLabel, new AbsoluteConstraints(240, 70, -1, 20));
        this.okButton.setText("OK");
        this.okButton.setBorder(new SoftBevelBorder(0));
        this.okButton.addActionListener(new OkButtonListener(this));
        this.add(this.okButton, new AbsoluteConstraints(40, 200, 190, 40));
        // Cancel gets no listener here; callers attach one through getCancelButton, and
        // OkButtonListener clicks it after a successful send.
        this.cancelButton.setText("Cancel");
        this.cancelButton.setBorder(new SoftBevelBorder(0));
        this.add(this.cancelButton, new AbsoluteConstraints(290, 200, 180, 40));
        this.controlPanel.setBackground(Color.gray);
        this.controlPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), "Table and Control Method", 2, 3, new Font("sansserif", 1, 14), new Color(255, 255, 255)));
        this.controlPanel.setLayout(new AbsoluteLayout());
        this.tableCombo.setFont(new Font("Tahoma", 1, 12));
        this.tableCombo.setMaximumRowCount(29);
        this.controlPanel.add(this.tableCombo, new AbsoluteConstraints(10, 30, 220, 30));
        this.controlMethodCombo.setFont(new Font("Tahoma", 1, 12));
        this.controlPanel.add(this.controlMethodCombo, new AbsoluteConstraints(10, 60, 220, 30));
        this.add(this.controlPanel, new AbsoluteConstraints(290, 80, 240, 100));
        this.thenLabel.setFont(new Font("Tahoma", 1, 12));
        this.thenLabel.setForeground(new Color(255, 255, 255));
        this.thenLabel.setText("is OFF,    Then");
        this.add(this.thenLabel, new AbsoluteConstraints(190, 40, -1, 20));
        this.equalsLabel.setFont(new Font("Tahoma", 1, 18));
        this.equalsLabel.setForeground(new Color(255, 255, 255));
        this.equalsLabel.setHorizontalAlignment(0);
        this.equalsLabel.setText("=");
        this.add(this.equalsLabel, new AbsoluteConstraints(250, 130, 20, 20));
    }

    public final JButton getCancelButton() {
        return this.cancelButton;
    }
}
