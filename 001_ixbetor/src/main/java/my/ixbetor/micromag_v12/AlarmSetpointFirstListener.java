/*
 * Relays action events to AlarmSetpointOptionsFrame by calling its static access$1500 with the
 * frame held since construction and the event unchanged.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmSetpointFirstListener implements ActionListener {
    private AlarmSetpointOptionsFrame frame;

    AlarmSetpointFirstListener(AlarmSetpointOptionsFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AlarmSetpointOptionsFrame.access$1500(this.frame, event);
    }
}
