/*
 * Hands each action event and the frame stored at construction to the static
 * EnableSetpointOptionsFrame.okButtonActionPerformed; the listener keeps no state beyond that
 * frame.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableSetpointActionListener implements ActionListener {

	private EnableSetpointOptionsFrame frame;

    EnableSetpointActionListener(EnableSetpointOptionsFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
    	EnableSetpointOptionsFrame.okButtonActionPerformed(frame, e);
    }
}
