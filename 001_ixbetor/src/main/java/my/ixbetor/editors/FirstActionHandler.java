/*
 * Forwards each action event, with the dialog given at construction, to
 * ModbusEditDialog.handleFirstAction, which does all the work.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstActionHandler implements ActionListener {
    private ModbusEditDialog owner;

    FirstActionHandler(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ModbusEditDialog.handleFirstAction(this.owner, event);
    }
}
