package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the remove-setup action to the owning status analysis (StatusReport), passing the event through unchanged.
 */
final class RemoveSetupActionListener implements ActionListener{
	
	private StatusReport outer;
	RemoveSetupActionListener(StatusReport mf){
		outer = mf;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_RemoveSetup(e);
	}
}
