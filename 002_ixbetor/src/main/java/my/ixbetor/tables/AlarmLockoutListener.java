/*
 * Relays every action event, with the panel given at construction, to
 * AlarmLockoutPanel.handleAction, which receives both as its arguments.
 */
package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmLockoutListener implements ActionListener {

    private AlarmLockoutPanel owner;

    AlarmLockoutListener(AlarmLockoutPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        AlarmLockoutPanel.handleAction(this.owner, e);
    }
}
