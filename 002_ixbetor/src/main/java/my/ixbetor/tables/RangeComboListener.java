package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import my.ixbetor.PointConfigPanel;

/**
 * Type combo of one operand of an analog output or sensor control editor (the linear control
 * editor's control input, min and max, the user linear dialog's inputs, the lookup table input and
 * the user value editor's point). A fixed value type is typed into the text field; any other type
 * picks one of its points from the value combo, which is refilled with that type's names.
 */
public final class RangeComboListener implements ActionListener {
    private final PointConfigPanel owner;
    private final JComboBox valueCombo;
    private final JTextField valueField;

    public RangeComboListener(PointConfigPanel owner, int slot, JComboBox valueCombo, JTextField valueField) {
        this.owner = owner;
        this.valueCombo = valueCombo;
        this.valueField = valueField;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (!"comboBoxChanged".equals(event.getActionCommand())) {
            return;
        }
        int selected = ((JComboBox) event.getSource()).getSelectedIndex();
        if (selected < 0) {
            return;
        }
        if (owner.isFixedValue(selected)) {
            valueField.setVisible(true);
            valueCombo.setVisible(false);
            valueField.setText("0");
            return;
        }
        valueField.setVisible(false);
        valueCombo.setVisible(true);
        owner.labels = owner.buildLabels(Integer.parseInt(owner.activeTable[selected][1]));
        valueCombo.removeAllItems();
        for (int i = 0; i < owner.labels.length; i++) {
            valueCombo.addItem(owner.labels[i]);
        }
        if (valueCombo.getItemCount() > 0) {
            valueCombo.setSelectedIndex(0);
        }
        owner.labels = null;
    }
}
