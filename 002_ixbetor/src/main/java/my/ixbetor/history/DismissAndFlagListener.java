/*
 * Same behaviour as DialogFlagCloseListener. A button action disposes the dialog and records the
 * close in the ReportPrinter's dialogClosed field.
 */
package my.ixbetor.history;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

/**
 * Listener that disposes the dialog and flags it as closed
 */

final class DismissAndFlagListener implements ActionListener {
    private ProgressDialog dialog;
    private ReportPrinter model;

    DismissAndFlagListener(final ReportPrinter target, final ProgressDialog dialog) {
        model = target;
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        dialog.dispose();
        // Nothing in this listener resets the flag to false.
        model.dialogClosed = true;
    }
}
