package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * CANCEL of the sensor manual override list: nothing is sent and the sensor column may open the
 * next dialog.
 */
final class ManualCancelListener implements ActionListener {
    private final SensorCellEditor owner;
    private final JDialog dialog;

    ManualCancelListener(SensorCellEditor owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.openCount = 0;
        dialog.setVisible(false);
        dialog.dispose();
    }
}
