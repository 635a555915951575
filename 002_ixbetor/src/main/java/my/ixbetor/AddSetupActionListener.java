package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the add-setup action to the owning status analysis (StatusReport) without inspecting the event.
 */
final class AddSetupActionListener implements ActionListener{
	
	private StatusReport outer;
	AddSetupActionListener(StatusReport mf){
		outer = mf;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_AddSetup(e);
	}
}
