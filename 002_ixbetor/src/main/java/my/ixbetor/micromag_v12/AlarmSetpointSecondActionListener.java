/*
 * Forwards each action event with the frame given at construction to the static
 * AlarmSetpointOptionsFrame.cancelButtonActionPerformed, so a click runs that frame's cancel
 * handling.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmSetpointSecondActionListener implements ActionListener {

	private AlarmSetpointOptionsFrame frame;

    AlarmSetpointSecondActionListener(AlarmSetpointOptionsFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
    	AlarmSetpointOptionsFrame.cancelButtonActionPerformed(frame, e);
    }
}
