/*
 * Forwards every action event unchanged to MainFrame.addLabels and keeps only the frame it was
 * built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionRelay4000 implements ActionListener {
	private MainFrame settingsPanel;

	SettingsActionRelay4000(MainFrame panel) 
	{
		this.settingsPanel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		settingsPanel.addLabels(event);
	}
};
