/*
 * Keeps the owning session's busy flag set from the moment the holiday dialog first opens until it
 * is disposed, which blocks new edits in HolidayCellEditor. Other window events are ignored.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class HolidayDialogListener implements WindowListener {
    private HolidayCellEditor editor;

    HolidayDialogListener(HolidayCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void windowDeactivated(WindowEvent event) {
    }

    @Override
    public final void windowOpened(WindowEvent event) {
        this.editor.owner.busy = true;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
    }

    @Override
    public final void windowClosed(WindowEvent event) {
        // Fires after dispose, whether the dialog ends through OK, CANCEL or the title bar.
        this.editor.owner.busy = false;
    }

    @Override
    public final void windowIconified(WindowEvent event) {
    }

    @Override
    public final void windowDeiconified(WindowEvent event) {
    }

    @Override
    public final void windowActivated(WindowEvent event) {
    }
}
