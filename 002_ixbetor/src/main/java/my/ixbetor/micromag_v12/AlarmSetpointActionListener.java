/*
 * Sends each action event, together with the stored frame, to the static
 * AlarmSetpointOptionsFrame.okButtonActionPerformed; the frame reference is the listener's only
 * state.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmSetpointActionListener implements ActionListener {

	private AlarmSetpointOptionsFrame frame;

    AlarmSetpointActionListener(AlarmSetpointOptionsFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
    	AlarmSetpointOptionsFrame.okButtonActionPerformed(frame, e);
    }
}
