/*
 * Forwards every action event unchanged to MainFrame.moveItemUp and keeps only the frame it was
 * built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionRelay3600 implements ActionListener {
	private MainFrame settingsPanel;
	
	SettingsActionRelay3600(MainFrame panel)
	{
		this.settingsPanel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		settingsPanel.moveItemUp(event);
	}
};
