package my.ixbetor.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import my.ixbetor.UnitSession;

/**
 * Keeps the session's busy flag while an editor's dialog is up: set when the dialog opens,
 * cleared when it is closed (disposed), so the next edit of the table can start. Hiding the
 * dialog alone does not clear it; the dialog's buttons do that.
 */
final class DialogBusyListener extends WindowAdapter {
    private final UnitSession session;

    DialogBusyListener(UnitSession session) {
        this.session = session;
    }

    @Override
    public final void windowOpened(WindowEvent event) {
        session.busy = true;
    }

    @Override
    public final void windowClosed(WindowEvent event) {
        session.busy = false;
    }
}
