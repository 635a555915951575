package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the add-setup action to the owning MainFrame without inspecting the event.
 */
final class AddSetupActionListener implements ActionListener{
	
	private MainFrame outer;
	AddSetupActionListener(MainFrame mf){
		outer = mf;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_AddSetup(e);
	}
}
