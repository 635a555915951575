/*
 * Reacts to a selection change in an operand-type combo of the relay logic editor. It first
 * re-syncs the operand types around each operator through the editor's static syncOperandType;
 * operators 2 and 3 are only synced when the unit is type ten. It then swaps the paired value
 * widgets. A selection the editor treats as a fixed value shows the text field preset to 0. Any
 * other selection refills the value combo with labels built from the second column of that row in
 * the editor's active table, passed through the editor's shared labels field.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public final class ComboSelectionHandler
implements ActionListener {
    private JComboBox combo;
    private JTextField textField;
    private RelayLogicEditor owner;

    /**
     * The index argument is accepted but not kept.
     */
    public ComboSelectionHandler(RelayLogicEditor owner, int index, JComboBox combo, JTextField textField) {
        this.owner = owner;
        this.combo = combo;
        this.textField = textField;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // JComboBox sends "comboBoxChanged" on a selection change; other commands, such as an
        // edit, leave the widgets untouched.
        if (!"comboBoxChanged".equals(event.getActionCommand())) return;
        RelayLogicEditor.syncOperandType(this.owner, this.owner.operator1Combo, this.owner.operand1TypeCombo, this.owner.operand2TypeCombo);
        if (this.owner.unit.isTypeTen()) {
            RelayLogicEditor.syncOperandType(this.owner, this.owner.operator2Combo, this.owner.operand2TypeCombo, this.owner.operand3TypeCombo);
            RelayLogicEditor.syncOperandType(this.owner, this.owner.operator3Combo, this.owner.operand3TypeCombo, this.owner.operand4TypeCombo);
        }
        int selectedIndex = ((JComboBox)event.getSource()).getSelectedIndex();
        if (this.owner.isFixedValue(selectedIndex)) {
            this.textField.setVisible(true);
            this.combo.setVisible(false);
            this.textField.setText("0");
            return;
        }
        this.textField.setVisible(false);
        this.combo.setVisible(true);
        // The selected index picks the table row, so index 2 parses activeTable[2][1] as the point
        // type for buildLabels.
        this.owner.labels = this.owner.buildLabels(Integer.parseInt(this.owner.activeTable[selectedIndex][1]));
        this.combo.removeAllItems();
        for (int i = 0; i < this.owner.labels.length; ++i) {
            this.combo.addItem(this.owner.labels[i]);
        }
        if (selectedIndex == 4) {
            this.combo.setMaximumRowCount(20);
        }
        try {
            // With an empty label list this throws IllegalArgumentException, because 0 is not a
            // valid index. The error is then reported, unless its key is suppressed, and labels is
            // left set.
            this.combo.setSelectedIndex(0);
            this.owner.labels = null;
            return;
        }
        catch (Exception exception) {
            if (this.owner.errorReporter.isSuppressed("UDROCUI-TCCBAL-ap")) return;
            this.owner.errorReporter.report(exception, "Error Setting Value", 1);
            return;
        }
    }
}
