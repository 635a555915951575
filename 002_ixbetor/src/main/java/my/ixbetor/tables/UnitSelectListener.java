/*
 * Keeps the output field of LookupTablePanel in step with its unit combo. Index 0, the NOT USED
 * entry, disables and clears the field, and any other index enables it.
 */
package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UnitSelectListener implements ActionListener {

    private LookupTablePanel owner;

    UnitSelectListener(LookupTablePanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (this.owner.unitCombo.getSelectedIndex() == 0) {
            this.owner.outputField.setEnabled(false);
            this.owner.outputField.setText("");
        } else {
            this.owner.outputField.setEnabled(true);
        }
    }
}
