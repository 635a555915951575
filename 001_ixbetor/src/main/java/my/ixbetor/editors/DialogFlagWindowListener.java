/*
 * Sets the owning editor's session busy while the holiday dialog is open, so later double-clicks
 * build no second dialog until this one closes.
 */
package my.ixbetor.editors;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class DialogFlagWindowListener implements WindowListener {
    private HolidayCellEditor editor;

    DialogFlagWindowListener(HolidayCellEditor editor) {
        this.editor = editor;
    }

    public final void windowDeactivated(WindowEvent windowEvent) {
    }

    public final void windowOpened(WindowEvent windowEvent) {
        // HolidayCellEditor checks this flag before building a dialog.
        this.editor.controller.busy = true;
    }

    public final void windowClosing(WindowEvent windowEvent) {
    }

    public final void windowClosed(WindowEvent windowEvent) {
        // This fires after dispose, whether the dialog was closed by OK, CANCEL or the close
        // button.
        this.editor.controller.busy = false;
    }

    public final void windowIconified(WindowEvent windowEvent) {
    }

    public final void windowDeiconified(WindowEvent windowEvent) {
    }

    public final void windowActivated(WindowEvent windowEvent) {
    }
}
