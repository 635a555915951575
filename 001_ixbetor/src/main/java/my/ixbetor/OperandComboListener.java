/*
 * Reacts to a change of control-input type. Type index 0 shows the free value field. Any other
 * type hides that field and refills the operand combo with that type's operands. The list passes
 * through the panel's shared operands field, which is cleared once the combo has been filled.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public final class OperandComboListener implements ActionListener {
    private LinearControlPanel owner;
    private JComboBox comboBox;
    private JTextField valueField;

    public OperandComboListener(LinearControlPanel owner, int controlIndex, JComboBox comboBox, JTextField valueField) {
        this.owner = owner;
        this.comboBox = comboBox;
        this.valueField = valueField;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        String typeCode;
        // Only the "comboBoxChanged" command, the JComboBox default for a selection change, is
        // handled. Other commands are ignored.
        if ("comboBoxChanged".equals(event.getActionCommand())) {
            JComboBox source = (JComboBox)event.getSource();
            int selectedIndex;
            if ((selectedIndex = source.getSelectedIndex()) == 0) {
                this.valueField.setVisible(true);
                this.comboBox.setVisible(false);
                // Switching back to a typed value starts from 0 rather than from the last
                // operand's value.
                this.valueField.setText("0");
            } else {
                this.valueField.setVisible(false);
                this.comboBox.setVisible(true);
                // The second column of the selected row holds the type code as text, parsed to an
                // int for getOperands.
                typeCode = ControlTables.longTypeTable[selectedIndex][1];
                this.owner.operands = this.owner.getOperands(Integer.parseInt(typeCode));
                // The old items are removed so the combo lists only the new type's operands.
                this.comboBox.removeAllItems();

                for (int i = 0; i < this.owner.operands.length; ++i) {
                    this.comboBox.addItem(this.owner.operands[i]);
                }

                try {
                    // Selecting the first operand throws if the list came back empty. The failure
                    // is reported unless the "UDAOCL-TCCBAL" key is suppressed.
                    this.comboBox.setSelectedIndex(0);
                    this.owner.operands = null;
                } catch (Exception e) {
                    if (!this.owner.errorReporter.isSuppressed("UDAOCL-TCCBAL")) {
                        this.owner.errorReporter.report(e.getMessage(), "Error Setting Change box Value", 1);
                    }
                }
            }
        }
    }
}
