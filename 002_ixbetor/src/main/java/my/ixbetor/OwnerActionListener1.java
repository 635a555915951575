/*
 * Passes each action event on to the owning MainFrame's showSetupFile, so the frame handles the
 * action itself.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener1 implements ActionListener {
	private MainFrame owner;
	
	OwnerActionListener1(MainFrame parent) {
		owner = parent;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.showSetupFile(event);
	}
}
