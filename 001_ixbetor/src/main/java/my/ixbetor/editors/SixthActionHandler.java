/*
 * Forwards each action event, with the dialog given at construction, to
 * ModbusEditDialog.handleSixthAction, which does all the work.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SixthActionHandler implements ActionListener {
    private ModbusEditDialog owner;

    SixthActionHandler(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ModbusEditDialog.handleSixthAction(this.owner, event);
    }
}
