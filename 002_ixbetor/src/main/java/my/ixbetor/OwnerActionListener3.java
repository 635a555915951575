/*
 * Passes each action event on to the owning MainFrame's showDbError, so the frame handles the
 * action itself.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener3 implements ActionListener {
	private MainFrame owner;
	
	OwnerActionListener3(MainFrame parent) {
		owner = parent;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.showDbError(event);
	}
}
