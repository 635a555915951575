/*
 * Reacts only to the mouse entering a component and passes that event to MainFrame.cursorState;
 * other mouse events use MouseAdapter's empty defaults.
 */
package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SettingsMouseEnterAdapter extends MouseAdapter {
	private MainFrame settingsPanel;
	SettingsMouseEnterAdapter(MainFrame panel) 
	{
		this.settingsPanel = panel;
	}
	
	@Override
	public final void mouseEntered(MouseEvent event) {
		settingsPanel.cursorState(event);
	}
};
