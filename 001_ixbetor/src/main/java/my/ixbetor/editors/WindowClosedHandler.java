/*
 * Forwards windowClosed, which Swing fires once the window is closed, to
 * ModbusEditDialog.handleWindowClosed along with the owning dialog.
 */
package my.ixbetor.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowClosedHandler extends WindowAdapter {
    private ModbusEditDialog owner;

    WindowClosedHandler(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void windowClosed(WindowEvent event) {
        ModbusEditDialog.handleWindowClosed(this.owner, event);
    }
}
