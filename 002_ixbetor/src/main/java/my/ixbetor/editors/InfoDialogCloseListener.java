package my.ixbetor.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing one of the sensor override dialogs (the window's X included) lets the sensor column
 * open the next one: the editor's count of open dialogs goes back to zero.
 */
final class InfoDialogCloseListener extends WindowAdapter {
    private final SensorCellEditor owner;

    InfoDialogCloseListener(SensorCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosed(WindowEvent event) {
        owner.openCount = 0;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        owner.openCount = 0;
    }
}
