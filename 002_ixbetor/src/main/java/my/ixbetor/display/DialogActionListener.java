/*
 * Hands each action event it receives, together with the AlarmLockoutPanel it was built with, to
 * AlarmLockoutPanel.access$000, which does the handling.
 */
package my.ixbetor.display;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogActionListener implements ActionListener {
    private AlarmLockoutPanel dialog;

    DialogActionListener(AlarmLockoutPanel owner) {
        this.dialog = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AlarmLockoutPanel.access$000(this.dialog, actionEvent);
    }
}
