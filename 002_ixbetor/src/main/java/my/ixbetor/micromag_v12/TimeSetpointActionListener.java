/*
 * Calls okButtonActionPerformed on the frame given at construction for each action event, passing
 * the event through unchanged; it holds no other state.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TimeSetpointActionListener implements ActionListener {

	private TimeSetpointOptionsFrame frame;

    TimeSetpointActionListener(TimeSetpointOptionsFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
    	frame.okButtonActionPerformed(e);
    }
}
