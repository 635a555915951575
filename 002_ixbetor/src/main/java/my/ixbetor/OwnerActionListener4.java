/*
 * Passes each action event on to the owning MainFrame's showLockedOutList, so the frame handles
 * the action itself.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener4 implements ActionListener {
	private MainFrame owner;
	
	OwnerActionListener4(MainFrame parent) {
		owner = parent;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.showLockedOutList(event);
	}
}
