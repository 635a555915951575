/*
 * On a button action, disposes the ProgressDialog and then sets dialogClosed on the ReportPrinter,
 * so that object can tell the dialog was dismissed.
 */
package my.ixbetor.history;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

/**
 * Listener that disposes the dialog and flags it as closed
 */

final class DialogFlagCloseListener implements ActionListener {
    private ProgressDialog progressDialog;
    private ReportPrinter model;

    DialogFlagCloseListener(final ReportPrinter callingClass, final ProgressDialog progressDialog) {
        model = callingClass;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        progressDialog.dispose();
        // The flag is set after dispose, so a reader that sees it true finds the dialog already
        // disposed.
        model.dialogClosed = true;
    }
}
