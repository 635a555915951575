/*
 * Keeps the analog output editor's session busy flag set while its window is open and active.
 */
package my.ixbetor.editors;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class EditorFlagWindowListener implements WindowListener {
    private AnalogOutputCellEditor editor;

    EditorFlagWindowListener(AnalogOutputCellEditor editor) {
        this.editor = editor;
    }

    public final void windowDeactivated(WindowEvent windowEvent) {
        // Losing focus also clears the flag, so switching to another window lets editing start
        // again even though this window stays open.
        this.editor.controller.busy = false;
    }

    public final void windowOpened(WindowEvent windowEvent) {
        this.editor.controller.busy = true;
    }

    public final void windowClosing(WindowEvent windowEvent) {
    }

    public final void windowClosed(WindowEvent windowEvent) {
        // Closing clears the flag as well.
        this.editor.controller.busy = false;
    }

    public final void windowIconified(WindowEvent windowEvent) {
    }

    public final void windowDeiconified(WindowEvent windowEvent) {
    }

    public final void windowActivated(WindowEvent windowEvent) {
    }
}
