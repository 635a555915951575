/*
 * Forwards every action event unchanged to MainFrame.addXYZ and keeps only the frame it was built
 * with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionRelay4800 implements ActionListener {
	private MainFrame settingsPanel;
	
	SettingsActionRelay4800(MainFrame panel) 
	{
		this.settingsPanel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		settingsPanel.addXYZ(event);
	}
};
