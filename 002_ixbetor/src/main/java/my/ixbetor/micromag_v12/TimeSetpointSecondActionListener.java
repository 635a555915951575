package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to TimeSetpointOptionsFrame.cancelButtonActionPerformed with the frame given at
 * construction; it holds no state of its own.
 */
final class TimeSetpointSecondActionListener implements ActionListener {

	private TimeSetpointOptionsFrame frame;

    TimeSetpointSecondActionListener(TimeSetpointOptionsFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
    	frame.cancelButtonActionPerformed(e);
    }
}
