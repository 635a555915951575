/*
 * Routes every action event to the static EnableSetpointOptionsFrame.cancelButtonActionPerformed,
 * passing the frame it was built with, so a click runs that frame's cancel handling.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableSetpointSecondActionListener implements ActionListener {

	private EnableSetpointOptionsFrame frame;

    EnableSetpointSecondActionListener(EnableSetpointOptionsFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
    	EnableSetpointOptionsFrame.cancelButtonActionPerformed(frame, e);
    }
}
