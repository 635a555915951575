/*
 * Forwards each action event, with the dialog given at construction, to
 * ModbusEditDialog.handleThirdAction, which does all the work.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirdActionHandler implements ActionListener {
    private ModbusEditDialog owner;

    ThirdActionHandler(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ModbusEditDialog.handleThirdAction(this.owner, event);
    }
}
