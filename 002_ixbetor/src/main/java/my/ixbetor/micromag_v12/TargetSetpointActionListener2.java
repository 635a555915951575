/*
 * Forwards each action event, with the frame given at construction, to the static
 * TargetSetpointOptionsFrame.access$100; the frame reference is its only state.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TargetSetpointActionListener2 implements ActionListener {

	private TargetSetpointOptionsFrame frame;

    TargetSetpointActionListener2(TargetSetpointOptionsFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
    	TargetSetpointOptionsFrame.access$100(frame, e);
    }
}
