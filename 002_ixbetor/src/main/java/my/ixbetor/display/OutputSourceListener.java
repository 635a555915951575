/*
 * Keeps the output field in step with the output source combo. Index 0, the NOT USED entry,
 * disables and empties the field so no old range stays visible; any real source enables it.
 */
package my.ixbetor.display;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OutputSourceListener implements ActionListener {
    private UserLinearControlDialog dialog;

    OutputSourceListener(UserLinearControlDialog owner) {
        this.dialog = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        if (this.dialog.outputSourceCombo.getSelectedIndex() == 0) {
            this.dialog.outputField.setEnabled(false);
            this.dialog.outputField.setText("");
        } else {
            this.dialog.outputField.setEnabled(true);
        }
    }
}
