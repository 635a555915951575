/*
 * Forwards each action event, with the dialog given at construction, to
 * ModbusEditDialog.handleSeventhAction, which does all the work.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeventhActionHandler implements ActionListener {
    private ModbusEditDialog owner;

    SeventhActionHandler(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ModbusEditDialog.handleSeventhAction(this.owner, event);
    }
}
