package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the remove-setup action to the owning MainFrame, passing the event through unchanged.
 */
final class RemoveSetupActionListener implements ActionListener{
	
	private MainFrame outer;
	RemoveSetupActionListener(MainFrame mf){
		outer = mf;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_RemoveSetup(e);
	}
}
