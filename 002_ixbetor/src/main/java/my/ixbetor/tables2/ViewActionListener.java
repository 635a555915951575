package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the print button of an AlarmLockoutPanel to its printButtonActionPerformed.
 */
final class ViewActionListener implements ActionListener {
    private AlarmLockoutPanel owner;

    ViewActionListener(AlarmLockoutPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        this.owner.printButtonActionPerformed(event);
    }
}
