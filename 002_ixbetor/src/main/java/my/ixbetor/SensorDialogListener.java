/*
 * Marks the cell editor's session busy while the sensor display dialog is open. windowOpened sets
 * the busy flag and windowClosed, which dispose also fires, clears it; all other window events are
 * ignored. Most branches of the cell editor return early while busy is set, so a second dialog
 * does not open.
 */
package my.ixbetor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class SensorDialogListener
implements WindowListener {
    private ParameterCellEditor owner;

    SensorDialogListener(ParameterCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void windowDeactivated(WindowEvent windowEvent) {
    }

    @Override
    public final void windowOpened(WindowEvent windowEvent) {
        this.owner.device.busy = true;
    }

    @Override
    public final void windowClosing(WindowEvent windowEvent) {
    }

    @Override
    public final void windowClosed(WindowEvent windowEvent) {
        this.owner.device.busy = false;
    }

    @Override
    public final void windowIconified(WindowEvent windowEvent) {
    }

    @Override
    public final void windowDeiconified(WindowEvent windowEvent) {
    }

    @Override
    public final void windowActivated(WindowEvent windowEvent) {
    }
}
