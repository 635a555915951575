/*
 * Passes each action event to OptionsDialog.temperatureUnitsComboActionPerformed on the dialog
 * given at construction, so the dialog does the handling.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener1500 implements ActionListener {

    private OptionsDialog owner;

    OwnerActionListener1500(OptionsDialog param) {
        owner = param;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.temperatureUnitsComboActionPerformed(evt);
    }
}
