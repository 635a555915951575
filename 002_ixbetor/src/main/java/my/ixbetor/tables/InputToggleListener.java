package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Action Listener for the Relay Combo Box.
 *
 */
final class InputToggleListener implements ActionListener {

    InputToggleListener(LinearControlEditor panel) {
        tab = panel;
    }

    /**
     * Turn output off if relay is not used.
     *
     */
    @Override
    public final void actionPerformed(ActionEvent ev) {
        final LinearControlEditor panel = tab;
        // Entry 0 is "NOT USED"; the output text is cleared as well as disabled so no value is
        // left showing for an unused relay.
        if (panel.relayCombo.getSelectedIndex() == 0) {
            panel.outputField.setEnabled(false);
            panel.outputField.setText("");
        } else {
            panel.outputField.setEnabled(true);
        }
    }
    /**
     * The panel whose output field is toggled.
     */
    private LinearControlEditor tab;
}
