/*
 * Passes each action event, together with the frame supplied at construction, to the static
 * EnableSetpointOptionsFrame.access$1800, and holds no other state.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableSetpointSecondListener implements ActionListener {
    private EnableSetpointOptionsFrame frame;

    EnableSetpointSecondListener(EnableSetpointOptionsFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        EnableSetpointOptionsFrame.access$1800(this.frame, event);
    }
}
