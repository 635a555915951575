/*
 * Relays action events to EnableSetpointOptionsFrame by calling its static access$1500 with the
 * frame held since construction and the event unchanged.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableSetpointFirstListener implements ActionListener {
    private EnableSetpointOptionsFrame frame;

    EnableSetpointFirstListener(EnableSetpointOptionsFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        EnableSetpointOptionsFrame.access$1500(this.frame, event);
    }
}
