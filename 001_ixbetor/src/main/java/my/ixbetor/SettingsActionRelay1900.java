/*
 * Forwards every action event unchanged to MainFrame.closeFile and keeps only the frame it was
 * built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionRelay1900 implements ActionListener {
	private MainFrame settingsPanel;
	
	SettingsActionRelay1900(MainFrame panel)
	{
		this.settingsPanel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		settingsPanel.closeFile(event);
	}
};
