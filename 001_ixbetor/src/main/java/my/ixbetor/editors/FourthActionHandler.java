package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to ModbusEditDialog.handleFourthAction along with the owning dialog.
 */
final class FourthActionHandler implements ActionListener {
    private ModbusEditDialog owner;

    FourthActionHandler(ModbusEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ModbusEditDialog.handleFourthAction(this.owner, event);
    }
}
