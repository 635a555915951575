/*
 * Calls the owning MainFrame's processGlobalMouse, with no arguments, whenever the watched
 * component is moved or resized, so both events share one handler.
 */
package my.ixbetor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ComponentResizeListener extends ComponentAdapter {
	private MainFrame owner;
	
	ComponentResizeListener(MainFrame parent) {
		owner = parent;
	}
	
	@Override
	public final void componentMoved(ComponentEvent event) {
		owner.processGlobalMouse();
	}
	
	@Override
	public final void componentResized(ComponentEvent event) {
		owner.processGlobalMouse();
	}
}
