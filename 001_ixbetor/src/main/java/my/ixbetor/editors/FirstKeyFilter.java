/*
 * Forwards each keyTyped event, with the dialog given at construction, to
 * ModbusEditDialog.handleFirstKey for handling.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FirstKeyFilter extends KeyAdapter {
    private ModbusEditDialog owner;

    FirstKeyFilter(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        ModbusEditDialog.handleFirstKey(this.owner, event);
    }
}
