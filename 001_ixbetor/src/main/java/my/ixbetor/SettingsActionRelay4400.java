/*
 * Forwards every action event unchanged to MainFrame.addWinDir and keeps only the frame it was
 * built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionRelay4400 implements ActionListener {
	private MainFrame settingsPanel;
	
	SettingsActionRelay4400(MainFrame panel) 
	{
		this.settingsPanel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		settingsPanel.addWinDir(event);
	}
};
