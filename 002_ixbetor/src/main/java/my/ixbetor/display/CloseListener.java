/*
 * Disposes the ProgressDialog given at construction each time the action it is registered on
 * fires.
 */
package my.ixbetor.display;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

final class CloseListener implements ActionListener {
    private ProgressDialog dialog;

    CloseListener(AlarmTablePanel owner, ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.dialog.dispose();
    }
}
