/*
 * Hides the dialog and clears owner.device.busy without writing anything, the same busy flag that
 * SetpointSaveListener clears after its write.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelButtonListener implements ActionListener {
    private JDialog dialog;
    private NameCellEditor owner;

    CancelButtonListener(NameCellEditor parent, JDialog dialogRef) {
        this.owner = parent;
        this.dialog = dialogRef;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.setVisible(false);
        this.owner.device.busy = false;
    }
}
