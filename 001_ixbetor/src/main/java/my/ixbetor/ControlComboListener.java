/*
 * Enables the panel's relay-off value field only while a control is chosen in controlSelectCombo;
 * choosing index 0 disables the field and empties its text.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlComboListener implements ActionListener {
    private LinearControlPanel owner;

    ControlComboListener(LinearControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Index 0 is the "NOT USED" entry that the panel adds first.
        if (this.owner.controlSelectCombo.getSelectedIndex() == 0) {
            this.owner.relayOffValueField.setEnabled(false);
            this.owner.relayOffValueField.setText("");
        } else {
            this.owner.relayOffValueField.setEnabled(true);
        }

    }
}
