/*
 * Forwards each action event, with the dialog given at construction, to
 * ModbusEditDialog.handleFifthAction, which does all the work.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FifthActionHandler implements ActionListener {
    private ModbusEditDialog owner;

    FifthActionHandler(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ModbusEditDialog.handleFifthAction(this.owner, event);
    }
}
