package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.UnitSession;

/**
 * Cancel of an editor's dialog: the dialog goes away with nothing sent and the session may start
 * the next edit.
 */
final class DialogCancelListener implements ActionListener {
    private final UnitSession session;
    private final JDialog dialog;

    DialogCancelListener(UnitSession session, JDialog dialog) {
        this.session = session;
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.setVisible(false);
        dialog.dispose();
        session.busy = false;
    }
}
