/*
 * Routes each action event to the static AdjustSetpointOptionsFrame.cancelButtonActionPerformed
 * together with the frame stored at construction, so a click runs that frame's cancel handling.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AdjustSetpointSecondActionListener implements ActionListener {

	private AdjustSetpointOptionsFrame frame;

    AdjustSetpointSecondActionListener(AdjustSetpointOptionsFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
    	AdjustSetpointOptionsFrame.cancelButtonActionPerformed(frame, e);
    }
}
