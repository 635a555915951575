package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to AlarmLockoutPanel.handleView with the panel it was built for.
 */
final class ViewActionListener implements ActionListener {
    private AlarmLockoutPanel owner;

    ViewActionListener(AlarmLockoutPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        AlarmLockoutPanel.handleView(this.owner, event);
    }
}
