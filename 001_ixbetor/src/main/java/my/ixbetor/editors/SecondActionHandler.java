/*
 * Forwards each action event, with the dialog given at construction, to
 * ModbusEditDialog.handleSecondAction, which does all the work.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondActionHandler implements ActionListener {
    private ModbusEditDialog owner;

    SecondActionHandler(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ModbusEditDialog.handleSecondAction(this.owner, event);
    }
}
