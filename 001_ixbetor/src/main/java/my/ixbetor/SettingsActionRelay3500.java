/*
 * Forwards every action event unchanged to MainFrame.removeAll and keeps only the frame it was
 * built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionRelay3500 implements ActionListener {
	private MainFrame settingsPanel;

	SettingsActionRelay3500(MainFrame panel) 
	{
		this.settingsPanel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		settingsPanel.removeAll(event);
	}
};
