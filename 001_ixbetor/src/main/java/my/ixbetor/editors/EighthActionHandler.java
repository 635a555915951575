/*
 * Forwards each action event, with the dialog given at construction, to
 * ModbusEditDialog.handleEighthAction, which does all the work.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EighthActionHandler implements ActionListener {
    private ModbusEditDialog owner;

    EighthActionHandler(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ModbusEditDialog.handleEighthAction(this.owner, event);
    }
}
