/*
 * Forwards each mouse-entered event on the watched component to MainFrame.processGlobalMouse,
 * passing the event along.
 */
package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseEnterListener extends MouseAdapter {
	private MainFrame owner;
	
	MouseEnterListener(MainFrame parent) {
		owner = parent;
	}
	
	@Override
	public final void mouseEntered(MouseEvent event) {
		owner.processGlobalMouse(event);
	}
}
