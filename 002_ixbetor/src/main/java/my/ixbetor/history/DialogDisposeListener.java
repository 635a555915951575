/*
 * Closes a ProgressDialog from a button by disposing it; nothing else is changed.
 */
package my.ixbetor.history;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

/**
 * Listener for button to just dispose off the dialog.
 */

final class DialogDisposeListener implements ActionListener {
    private ProgressDialog dialog;

    /**
     * Only the dialog argument is kept.
     */
    DialogDisposeListener(final ReportPrinter target, final ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        dialog.dispose();
    }
}
