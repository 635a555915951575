/*
 * Forwards each keyTyped event, with the dialog given at construction, to
 * ModbusEditDialog.handleSecondKey for handling.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SecondKeyFilter extends KeyAdapter {
    private ModbusEditDialog owner;

    SecondKeyFilter(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        ModbusEditDialog.handleSecondKey(this.owner, event);
    }
}
